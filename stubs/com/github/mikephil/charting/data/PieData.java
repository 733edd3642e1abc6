// Stand-in for MPAndroidChart's PieData (not served): the data of a pie, one data set. Its logic is
// the project's copy of the library's class (charts.data.PieData), which this only names.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

public class PieData extends charts.data.PieData {
    public PieData(IPieDataSet dataSet) {
        super(dataSet);
    }
}
