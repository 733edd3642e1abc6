/*
 * Holds exactly one pie data set for the pie chart at index 0 of the base list. Adds a y-value
 * total and a lookup from a highlight to an entry by index.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

/**
 * Data container for the PieChart.
 *
 */
public class PieData extends BaseData {


    public PieData(IPieDataSet dataSet) {
        super(dataSet);
    }




    @Override
    public IPieDataSet getDataSetByIndex(int index) {
        // Any index other than 0, such as 1, returns null.
        return (index == 0) ? getPieDataSet() : null;
    }

    /**
     * Returns the PieDataSet this object holds.
     */
    public IPieDataSet getPieDataSet() {
        return (IPieDataSet)dataSets.get(0);
    }

    public float getYValueSum() {
        float sum = 0;

        // Entries with y values 2, 3 and 5 sum to 10; an empty set gives 0.
        for (int i = 0; i < getPieDataSet().getEntryCount(); i++)
            sum +=   ((PieEntry)getPieDataSet().getEntryForIndex(i)).getY();

        return sum;
    }

    @Override
    public Entry getEntryForHighlight(Highlight highlight){
        // The highlight's x is truncated to an entry index, so 2.9 selects entry 2.
        return getPieDataSet().getEntryForIndex((int) highlight.getX());
    }

}
