package app.util;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

/**
 * This class formats chart values as percentages.
 */
public class PercentValueFormatter extends ValueFormatter
{
	protected DecimalFormat decimalFormat;

	//Constructor
	public PercentValueFormatter(DecimalFormat decimalFormat)
	{
		this.decimalFormat = decimalFormat;
	}

	/**
	 * Customization of charts value
	 * @param value Value of chart
	 * @param entry Entry
	 * @param dataSetIndex dataSet Index
	 * @param viewPortHandler View-Port Handler
	 * @return value
	 */
	@Override
	public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler)
	{
		return decimalFormat.format(value) + " %";
	}
}
