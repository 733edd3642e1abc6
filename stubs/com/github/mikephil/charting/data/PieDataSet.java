// Stand-in for MPAndroidChart (not served): the slices of a pie; colours, labels and value style
// come from the project's copy of the library's BaseDataSet.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet extends BaseDataSet implements IPieDataSet {
    private final List<PieEntry> values;

    public PieDataSet(List<PieEntry> values, String label) {
        super(label);
        this.values = values == null ? new ArrayList<PieEntry>() : values;
    }

    public void setColors(int... colors) {
        setColorsFromTemplate(colors);
    }

    public void setValueFormatter(final IValueFormatter f) {
        if (f instanceof ValueFormatter || f == null) {
            setValueFormatter((ValueFormatter) f);
            return;
        }
        setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int index, ViewPortHandler handler) {
                return f.getFormattedValue(value, entry, index, handler);
            }
        });
    }

    @Override
    public int getEntryCount() {
        return values.size();
    }

    @Override
    public PieEntry getEntryForIndex(int index) {
        return values.get(index);
    }

    @Override
    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (PieEntry e : values) {
            min = Math.min(min, e.getY());
        }
        return min;
    }

    @Override
    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (PieEntry e : values) {
            max = Math.max(max, e.getY());
        }
        return max;
    }

    @Override
    public float getXMin() {
        return values.isEmpty() ? Float.MAX_VALUE : 0f;
    }

    @Override
    public float getXMax() {
        return values.isEmpty() ? -Float.MAX_VALUE : values.size() - 1;
    }
}
