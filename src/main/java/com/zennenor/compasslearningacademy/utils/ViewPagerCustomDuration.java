/*
 * View pager that swaps its internal scroller for a DurationScroller through reflection, so page
 * animation timing can be adjusted, and records the page index reported by each scroll callback.
 */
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

    private void installDurationScroller() {
        try {
            // Replaces the private mScroller and reuses the pager's static sInterpolator, so only
            // the scroller changes; any failure is swallowed and leaves durationScroller null.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            this.durationScroller = new DurationScroller(getContext(), (Interpolator) interpolatorField.get(null));
            scrollerField.set(this, this.durationScroller);
        } catch (Exception unused) {
        }
    }

    @Override
    protected void onPageScrolled(int position, float offset, int offsetPixels) {
        // Position is the index of the first visible page during a scroll; it stays 0 until the
        // first callback.
        this.scrollPosition = position;
        super.onPageScrolled(position, offset, offsetPixels);
    }

    public ViewPagerCustomDuration(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        installDurationScroller();
    }

    public int getCurrentPosition() {
        return this.scrollPosition;
    }

    public void setScrollDurationFactor(double d) {
        // Requires the scroller to be installed; if reflection failed, durationScroller is null
        // and this throws NullPointerException.
        this.durationScroller.setScrollFactor(d);
    }
}
