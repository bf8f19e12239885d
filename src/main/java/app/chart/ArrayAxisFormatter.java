/*
 * Turns chart axis values into text labels taken from a settable array.
 */
package app.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public final class ArrayAxisFormatter implements IAxisValueFormatter {
  public String[] labels;

  public ArrayAxisFormatter() {
  }

  @Override
  public String getFormattedValue(float value, AxisBase axisBase) {
    try {
      // Adds 0.25 then truncates, so 2.8 picks labels[3]; any failure returns empty text.
      return labels[(int) (value + 0.25f)];
    } catch (Exception ignore) {
      return "";
    }
  }
}
