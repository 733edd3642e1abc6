package com.zennenor.compasslearningacademy.utils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AutoFitGridLayoutManager extends GridLayoutManager {
    private int columnWidth;
    private boolean needsSpanRecalc;

    protected AutoFitGridLayoutManager() {
        super(null, 0);
    }

    @Override
    public void onLayoutChildren(RecyclerView.u_2 recycler, RecyclerView.y_2 state) {
        // Recomputes the column count only when flagged and a width is set. The width check also
        // keeps the division below from dividing by zero.
        if (this.needsSpanRecalc && this.columnWidth > 0) {
            // available space minus padding along the layout orientation
            e3(Math.max(1, (p2() == 1 ? o0() - f0() - e0() : W() - g0() - d0()) / this.columnWidth));
            this.needsSpanRecalc = false;
        }
        super.onLayoutChildren(recycler, state);
    }
}
