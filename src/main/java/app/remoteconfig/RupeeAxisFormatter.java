/*
 * Formats chart axis values as rupee labels shortened to thousands, lakhs or crores, keeping at
 * most one decimal place.
 */
package app.remoteconfig;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public final class RupeeAxisFormatter implements IAxisValueFormatter {
    public RupeeAxisFormatter() {
        new DecimalFormat("##,##,###");
    }

    // Shortens amounts to thousands (K), lakhs (L) or crores (CR)
    @Override
    public final String getFormattedValue(float value, AxisBase axisBase) {
        float thousand = 1000.0f;
        String suffix = "";
        // Zero returns a bare "0"; negative values and values below 1000 keep an empty suffix and
        // are not scaled.
        if (value != 0.0f) {
            float crore = 10000000.0f;
            if (value >= thousand && value < 100000.0f) {
                value /= thousand;
                suffix = "K";
            } else if (value >= 100000.0f && value < crore) {
                // For example, 250000 becomes 2.5 and prints as "₹2.5 L"; 500 prints as "₹500 "
                // with a trailing space.
                value /= 100000.0f;
                suffix = "L";
            } else if (value >= crore) {
                value /= crore;
                suffix = "CR";
            }
            StringBuilder stringBuilder = new StringBuilder("₹");
            // "#.#" keeps at most one decimal, rounding half-even: 1.25 becomes "1.2".
            stringBuilder.append(new DecimalFormat("#.#").format((double) value));
            stringBuilder.append(" ");
            stringBuilder.append(suffix);
            return stringBuilder.toString();
        }
        return "0";
    }
}
