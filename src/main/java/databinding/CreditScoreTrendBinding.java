package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;

/** Views of the score trend graph page (CreditScoreTrendFragment). */
public final class CreditScoreTrendBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView userName;
    @NonNull
    public final ImageView leftScroll;
    @NonNull
    public final TextView listItem;
    @NonNull
    public final ImageView rightScroll;
    @NonNull
    public final LineChart lineChart;

    public CreditScoreTrendBinding(@NonNull LinearLayout rootView, @NonNull TextView userName, @NonNull ImageView leftScroll,
                                   @NonNull TextView listItem, @NonNull ImageView rightScroll, @NonNull LineChart lineChart) {
        this.rootView = rootView;
        this.userName = userName;
        this.leftScroll = leftScroll;
        this.listItem = listItem;
        this.rightScroll = rightScroll;
        this.lineChart = lineChart;
    }

    @NonNull
    public static CreditScoreTrendBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.calralia.paisabazar.R.layout.credit_score_trend, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new CreditScoreTrendBinding((LinearLayout) root, root.findViewById(com.calralia.paisabazar.R.id.userName),
                root.findViewById(com.calralia.paisabazar.R.id.left_scroll), root.findViewById(com.calralia.paisabazar.R.id.list_item),
                root.findViewById(com.calralia.paisabazar.R.id.right_scroll), root.findViewById(com.calralia.paisabazar.R.id.line_chart));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
