/*
 * Coordinator behavior that hides a floating action button when content scrolls down and shows it
 * again when content scrolls up. onStartNestedScroll accepts only vertical scrolls, and
 * onNestedScroll decides from the consumed vertical distance.
 */
package com.zennenor.compasslearningacademy.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FABScrollBehavior extends FloatingActionButton.Behavior {
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton floatingActionButton, View directTargetChild, View target, int axes) {
        // Only vertical nested scrolls are followed. Horizontal scrolls never reach onNestedScroll.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton floatingActionButton, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, floatingActionButton, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // A positive dyConsumed means content moved toward its end; the visibility check avoids
        // restarting the hide on every scroll step.
        if (dyConsumed > 0 && floatingActionButton.getVisibility() == View.VISIBLE) {
            floatingActionButton.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                @Override
                public void onHidden(FloatingActionButton fab) {
                    // A GONE child receives no nested scrolls, so keep it INVISIBLE.
                    fab.setVisibility(View.INVISIBLE);
                }
            });
        } else if (dyConsumed < 0 && floatingActionButton.getVisibility() != View.VISIBLE) {
            // Any non-visible state, including the INVISIBLE set by the hide callback, lets an
            // upward scroll show the button again.
            floatingActionButton.show();
        }
    }

    /**
     * The (Context, AttributeSet) signature lets the behavior be named in layout XML.
     */
    public FABScrollBehavior(Context context, AttributeSet attributeSet) {
    }
}
