// Stand-in for MPAndroidChart (not served): the data set of a pie.
package com.github.mikephil.charting.interfaces.datasets;

public interface IPieDataSet extends IDataSet {
}
