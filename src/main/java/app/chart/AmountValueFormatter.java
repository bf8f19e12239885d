package app.chart;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.jalsania.main.base.utils.AppUtils;

import java.math.BigDecimal;

/** Chart values shown as amounts in lakh grouping (AppUtils.formatAmount). */
public final class AmountValueFormatter implements IValueFormatter {
    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        return AppUtils.formatAmount(BigDecimal.valueOf(value));
    }
}
