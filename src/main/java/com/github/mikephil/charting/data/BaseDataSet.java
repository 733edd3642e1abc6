package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

import com.github.mikephil.charting.components.YAxis.AxisDependency;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

/**
 * Base implementation of IDataSet for DataSet objects.
 *
 */
public abstract class BaseDataSet implements IDataSet {

    /**
     * the color(s) that is/are used for this DataSet
     */
    protected List colors = null;

    /**
     * List representing all colors that are used for
     * drawing the actual values for this DataSet
     */
    protected List valueColors = null;


    /**
     * While null, needsFormatter() is true and getValueFormatter returns Utils.i() instead.
     */
    protected transient ValueFormatter valueFormatter;

    /**
     * the typeface used for the value text
     */
    protected Typeface typeface;

    /**
     * the label string that describes the DataSet
     */
    private String label = "DataSet";

    /**
     * the axis this DataSet should be plotted against
     */
    protected AxisDependency axisDependency = AxisDependency.LEFT;


    /**
     * if true, value highlighting is enabled for this dataset
     * <p/>
     * - default: true
     */
    protected boolean highlightEnabled = true;
    /**
     * Whether entry values are drawn as text for this DataSet.
     */
    protected boolean drawValues = true;
    private Legend.LegendForm form = Legend.LegendForm.DEFAULT;

    /**
     * the form size used in the legend
     */
   private float formSize = Float.NaN;

    /**
     * the line width for drawing the form of the legend
     */
    private float formLineWidth = Float.NaN;
    /**
     * The 'dash'-path effect of the legend form.
     */
    private DashPathEffect formLineDashEffect = null;
    /**
     * if true, the data set is visible
     */
    protected boolean visible = true;
    protected boolean drawIcons = true;

    /**
     * the offset of the icon drawn on the chart
     */
    protected MPPointF iconsOffset = new MPPointF();

    /**
     * This initial size is stored as written; setValueTextSize instead stores the result of
     * Utils.e(size).
     */
    protected float valueTextSize = 17f;


    /**
     * Starts with one fill color and black value text, so the modulo lookups in getColor and
     * getValueTextColor have a non-empty list to wrap over.
     */
    public BaseDataSet() {
        colors = new ArrayList<>();
        valueColors = new ArrayList<>();
        colors.add(Color.rgb(140, 234, 255));
        valueColors.add(Color.BLACK);
    }


    @Override
    public float getValueTextSize() {
        return valueTextSize;
    }

    @Override

    public ValueFormatter getValueFormatter() {
        if (needsFormatter())
            return Utils.getDefaultValueFormatter();
        return valueFormatter;
    }

    @Override
    public MPPointF getIconsOffset() {
        return iconsOffset;
    }

    @Override
    public boolean isDrawValues() {
        return drawValues;
    }

    @Override
    public float getFormLineWidth() {
        return formLineWidth;
    }

    @Override
    public float getFormSize() {
        return formSize;
    }

    // MARK: - Styling functions and accessors

    /**
     * Returns the color at the given index of the DataSet's color array,
     * wrapping around when the index exceeds the number of colors.
     */
    @Override
    public int getColor(int index) {
        // The index wraps around the list. With 3 colors, index 4 uses colors[1]. An empty list
        // makes the modulo throw ArithmeticException.
        return (Integer) colors.get(index % colors.size());
    }

    /**
     * Sets the colors that should be used for this DataSet.
     */
    public void setColors(List colors) {
        // The caller's list is kept as is, not copied, so later changes to it show up here.
        this.colors = colors;
    }

    /**
     * Sets the colors that should be used fo this DataSet.
     * Colors are reused as soon as the number of Entries the DataSet represents is higher than the size of the colors array.
     */
    public void setColorsFromTemplate(int... colors) {
        this.colors = ColorTemplate.createColors(colors);
    }

    /**
     * Returns all colors specified for this DataSet.
     */
    @Override
    public List getColors() {
        return colors;
    }



    @Override

    public Typeface getTypeface() {
        return typeface;
    }

    @Override
    public Legend.LegendForm getForm() {
        return form;
    }


    @Override
    public DashPathEffect getFormLineDashEffect() {
        return formLineDashEffect;
    }

    @Override

    public String getLabel() {
        return label;
    }

    @Override
    public boolean needsFormatter() {
        return valueFormatter == null;
    }

    @Override

    public void setValueFormatter(ValueFormatter f) {
        // Null is ignored, so a formatter, once set, cannot be cleared through this method.
        if (f == null)
            return;

        valueFormatter = f;
    }

    @Override
    public AxisDependency getAxisDependency() {
        return axisDependency;
    }



    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public boolean isDrawIcons() {
        return drawIcons;
    }

    @Override
    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }


    @Override
    public void setValueTextSize(float size) {
        valueTextSize = Utils.convertDpToPixel(size);
    }

    /**
     * Sets the color used for drawing the actual entry values for this DataSet.
     */
    @Override
    public void setValueTextColor(int color) {
        // Replaces every value color with one, so every index maps to that color.
        valueColors.clear();
        valueColors.add(color);
    }

    @Override
    public int getValueTextColor(int index) {
        return (Integer) valueColors.get(index % valueColors.size());
    }
   /**
    * Runs the default constructor first, so the color lists exist before the label is set.
    */
   public BaseDataSet(String label) {
        this();
        this.label = label;
    }

}
