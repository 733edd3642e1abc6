/*
 * Grid layout manager that can set its column count from a fixed column width just before laying
 * out children, then lays out as a normal grid.
 */
package com.zennenor.compasslearningacademy.utils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AutoFitGridLayoutManager extends GridLayoutManager {
    private int columnWidth;
    private boolean needsSpanRecalc;

    protected AutoFitGridLayoutManager() {
        super(null, 1);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Runs only when flagged and a width is set; e.g. 1080 px minus 40 px padding over 300 px
        // columns gives 3, and max keeps at least 1.
        if (this.needsSpanRecalc && this.columnWidth > 0) {
            // available space minus padding along the layout orientation
            setSpanCount(Math.max(1, (getOrientation() == 1 ? getWidth() - getPaddingRight() - getPaddingLeft() : getHeight() - getPaddingTop() - getPaddingBottom()) / this.columnWidth));
            this.needsSpanRecalc = false;
        }
        super.onLayoutChildren(recycler, state);
    }
}
