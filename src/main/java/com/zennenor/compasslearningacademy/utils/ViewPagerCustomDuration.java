package com.zennenor.compasslearningacademy.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

import app.util.DurationScroller;

public class ViewPagerCustomDuration extends ViewPager {
    int scrollPosition;
    private DurationScroller durationScroller = null;

    /**
     * Replaces the pager's private scroller through reflection and keeps the existing static
     * interpolator. The field names must match the ViewPager build in use. Any failure is
     * swallowed, and durationScroller then stays null.
     */
    private void installDurationScroller() {
        try {
            Field declaredField = ViewPager.class.getDeclaredField("mScroller");
            declaredField.setAccessible(true);
            Field declaredField2 = ViewPager.class.getDeclaredField("sInterpolator");
            declaredField2.setAccessible(true);
            DurationScroller durationScroller2 = new DurationScroller(getContext(), (Interpolator) declaredField2.get(null));
            this.durationScroller = durationScroller2;
            declaredField.set(this, durationScroller2);
        } catch (Exception unused) {
        }
    }

    @Override
    protected void onPageScrolled(int i, float f, int i2) {
        // Keeps the first visible page index of the latest scroll, which getCurrentPosition
        // returns.
        this.scrollPosition = i;
        super.onPageScrolled(i, f, i2);
    }

    public ViewPagerCustomDuration(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        installDurationScroller();
    }

    public int getCurrentPosition() {
        return this.scrollPosition;
    }

    /**
     * Works only if installDurationScroller succeeded, because durationScroller is null otherwise.
     */
    public void setScrollDurationFactor(double d) {
        this.durationScroller.setScrollFactor(d);
    }
}
