package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * Base data object holding a list of data sets and their value ranges.
 *
 */
public abstract class  BaseData {

    /** maximum y-value in the value array */
     protected float yMax = -Float.MAX_VALUE;

    /** minimum y-value in the value array */
     protected float yMin = Float.MAX_VALUE;

    /** maximum x-value in the value array */
     protected float xMax = -Float.MAX_VALUE;

    /** minimum x-value in the value array */
     protected float xMin = Float.MAX_VALUE;

    /** maximum y-value the left axis in the DataSet that uses the left axis */
     protected float leftYMax = -Float.MAX_VALUE;

    /** minimum y-value the left axis in the DataSet that uses the left axis */
     protected float leftYMin = Float.MAX_VALUE;

    /** maximum y-value the right axis in the DataSet that uses the
     * right axis */
     protected float rightYMax = -Float.MAX_VALUE;

    /** minimum y-value the right axis in the DataSet that uses the
     * right axis */
     protected float rightYMin = Float.MAX_VALUE;

    /** list of data sets */
     protected List dataSets;

    /** constructor, takes an array of DataSet as a parameter */
    public BaseData(IDataSet ...dataSets) {
        // The list must be built before init(), which reads it. Calling with no arguments gives an
        // empty list.
        this.dataSets = toList(dataSets);
        init();
    }



     /**
      * Copies the array into a new list, so later changes to the array do not affect dataSets.
      */
     private List toList(IDataSet[] dataSets) {
        List sets = new ArrayList();
        for (IDataSet set : dataSets) {
            sets.add(set);
        }
        return sets;
    }

    public void init() {
        calcMinMax();
    }

    public void setValueTextColor(int color) {
        for (IDataSet iSet : (List<IDataSet>) dataSets) {
            iSet.setValueTextColor(color);
        }
    }





    public void setValueTextSize(float size) {
        for (IDataSet iSet : (List<IDataSet>) dataSets) {
            iSet.setValueTextSize(size);
        }
    }


    /** Updates the min and max x and y value of this DataProvider. */
    protected void calcMinMax() {

        // With no list, the previous ranges are left as they were.
        if (dataSets == null) {
            return;
        }

        // Reset before the loop, so each call recomputes the ranges instead of widening earlier
        // ones.
        yMax = -Float.MAX_VALUE;
        yMin = Float.MAX_VALUE;
        xMax = -Float.MAX_VALUE;
        xMin = Float.MAX_VALUE;

        for (IDataSet set : (List<IDataSet>) dataSets) {
            calcMinMaxDataSet(set);
        }

        // calcMinMaxDataSet also widened the axis ranges; they are reset here and rebuilt below
        // from the sets on each axis.
        leftYMax = -Float.MAX_VALUE;
        leftYMin = Float.MAX_VALUE;
        rightYMax = -Float.MAX_VALUE;
        rightYMin = Float.MAX_VALUE;

        // left axis
        IDataSet firstLeft = getFirstLeftDataSet(dataSets);

        // Without any left-axis set, leftYMax and leftYMin keep their extreme starting values.
        if (firstLeft != null) {

            // Seeding from the first left set and then comparing every left set, including that
            // one, gives the same range as scanning from the starting extremes.
            leftYMax = firstLeft.getYMax();
            leftYMin = firstLeft.getYMin();

            for (IDataSet dataSet : (List<IDataSet>) dataSets) {
                if (dataSet.getAxisDependency() == AxisDependency.LEFT) {
                    if (dataSet.getYMin() < leftYMin) {
                        leftYMin = dataSet.getYMin();
                    }

                    if (dataSet.getYMax() > leftYMax) {
                        leftYMax = dataSet.getYMax();
                    }
                }
            }
        }

        // right axis
        IDataSet firstRight = getFirstRightDataSet(dataSets);

        // Without any right-axis set, rightYMax and rightYMin keep their extreme starting values.
        if (firstRight != null) {

            rightYMax = firstRight.getYMax();
            rightYMin = firstRight.getYMin();

            for (IDataSet dataSet : (List<IDataSet>) dataSets) {
                if (dataSet.getAxisDependency() == AxisDependency.RIGHT) {
                    if (dataSet.getYMin() < rightYMin) {
                        rightYMin = dataSet.getYMin();
                    }

                    if (dataSet.getYMax() > rightYMax) {
                        rightYMax = dataSet.getYMax();
                    }
                }
            }
        }
    }

    /**
     * Updates the min and max x and y value of this DataProvider with the given DataSet.
     */
    protected void calcMinMaxDataSet(IDataSet set) {

        if (yMax < set.getYMax()) {
            yMax = set.getYMax();
        }

        if (yMin > set.getYMin()) {
            yMin = set.getYMin();
        }

        if (xMax < set.getXMax()) {
            xMax = set.getXMax();
        }

        if (xMin > set.getXMin()) {
            xMin = set.getXMin();
        }

        // Any dependency other than LEFT counts toward the right-axis range here.
        if (set.getAxisDependency() == AxisDependency.LEFT) {

            if (leftYMax < set.getYMax()) {
                leftYMax = set.getYMax();
            }

            if (leftYMin > set.getYMin()) {
                leftYMin = set.getYMin();
            }

        } else {

            if (rightYMax < set.getYMax()) {
                rightYMax = set.getYMax();
            }

            if (rightYMin > set.getYMin()) {
                rightYMin = set.getYMin();
            }
        }
    }

    /**
     * the number of DataSets this Data object summarizes
     */
    public int getDataSetCount() {
        if (dataSets == null) {
            return 0;
        }
        return dataSets.size();
    }

    /**
     * Returns all DataSets this data object holds.
     */
    public List getDataSets() {
        return dataSets;
    }

    /**
     * Returns the smallest y-value the data object contains.
     */
    public float getYMin() {
        return yMin;
    }
    /**
     * Returns the maximum y-value the data object contains.
     */
    public float getYMax() {
        return yMax;
    }


    public abstract IDataSet getDataSetByIndex(int index);

    public abstract Entry getEntryForHighlight(Highlight highlight);

    /**
     * Sets the custom ValueFormatter to all DataSets contained in this data
     * object.
     */
    public void setValueFormatter(ValueFormatter f) {
        // Null is ignored, matching each set's own setValueFormatter.
        if (f == null)
            return;

        for (IDataSet set : (List<IDataSet>) dataSets) {
            set.setValueFormatter(f);
        }
    }


    /**
     * Returns the total entry count across all DataSet objects this data object contains.
     */
    public int getEntryCount() {
        // An empty list gives 0.
        int count = 0;
        for (IDataSet set : (List<IDataSet>) dataSets) {
            count += set.getEntryCount();
        }
        return count;
    }

    /**
     * Returns the first DataSet that is plotted against the left axis, or null.
     */
    protected IDataSet getFirstLeftDataSet(List sets) {
        // List order decides: the earliest LEFT set is returned.
        for (IDataSet dataSet : (List<IDataSet>) sets) {
            if (dataSet.getAxisDependency() == AxisDependency.LEFT) {
                return dataSet;
            }
        }
        return null;
    }

    /**
     * Returns the first DataSet that is plotted against the right axis, or null.
     */
    public IDataSet getFirstRightDataSet(List sets) {
        // List order decides: the earliest RIGHT set is returned.
        for (IDataSet dataSet : (List<IDataSet>) sets) {
            if (dataSet.getAxisDependency() == AxisDependency.RIGHT) {
                return dataSet;
            }
        }
        return null;
    }

    /**
     * Returns the DataSet with the most entries, or null if there are none.
     */
    public IDataSet getMaxEntryCountSet() {
        // Ties keep the earlier set, since only a strictly larger C() replaces max.
        if (dataSets != null && !dataSets.isEmpty()) {
            IDataSet max = (IDataSet) dataSets.get(0);
            for (IDataSet set : (List<IDataSet>) dataSets) {
                if (set.getEntryCount() > max.getEntryCount()) {
                    max = set;
                }
            }
            return max;
        }
        return null;
    }

}
