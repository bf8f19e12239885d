/*
 * Shows one row per spending entry from a CashInOutModel, using the category-wise list when it is
 * present and the merchant-wise list otherwise. Each bound row gets a title, an icon, an amount
 * with a string-resource prefix, and a progress bar animated from 0 up to the entry's percent
 * share of the model total. Row clicks go through CategoryClickListener to the ViewIndexListener
 * held here.
 */
package app.ui.adapters;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import app.ui3.ViewIndexListener;
import app.image.ImageLoader;
import com.jalsania.main.base.utils.AppUtils;
import ui.helpers.DrawableUtils;

import com.jalsania.paisatrackr.paisatracker.dashbord.model.CashInOutModel;

public final class CashInOutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public CashInOutModel data;
    public ViewIndexListener listener;
    public Context context;

    public CashInOutAdapter(Context activity, CashInOutModel data, ViewIndexListener listener) {
        this.context = activity;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The category list wins whenever it is non-null, even if it is empty. The merchant list
        // is counted only when the category list is null, which matches the branch
        // onBindViewHolder takes.
        if (data.getCategoryWiseData() != null) {
            return data.getCategoryWiseData().size();
        } else {
            return data.getMerchantWiseData().size();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CashInOutViewHolder(LayoutInflater.from(context).inflate(2131558656, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CashInOutViewHolder cashInOutViewHolder = (CashInOutViewHolder) holder;
        float progress = 0;
        // This makes the same choice as getItemCount. Merchant rows load their icon from a remote
        // asset path, with an error drawable if the load fails. Category rows take a local
        // drawable picked by group name.
        if (data.getCategoryWiseData() == null) {
            cashInOutViewHolder.titleView.setText(data.getMerchantWiseData().get(position).getMerchantString());
            ImageLoader.with(context).load("https://assets.example/" + data.getMerchantWiseData().get(position).getAssetPath()).error(2131232839).into(cashInOutViewHolder.iconView);
            cashInOutViewHolder.amountView.setText(String.format("%s %s", context.getString(2131886186), AppUtils.formatAmount(java.math.BigDecimal.valueOf(data.getMerchantWiseData().get(position).getAmount()))));
            try {
                // The share is computed as a percent: an amount of 250 against a total of 1000
                // gives 25.0. If anything here throws, progress stays at 0 and the bar remains
                // empty.
                progress = (float) ((data.getMerchantWiseData().get(position).getAmount() * 100) / data.getTotal());
            } catch (Exception e) {
                // Ignore
            }
        } else {
            cashInOutViewHolder.titleView.setText(data.getCategoryWiseData().get(position).getCategoryGroupName());
            cashInOutViewHolder.iconView.setImageDrawable(DrawableUtils.getCategoryDrawable(context,data.getCategoryWiseData().get(position).getCategoryGroupName()));
            cashInOutViewHolder.amountView.setText(String.format("%s %s", context.getString(2131886186), AppUtils.formatAmount(java.math.BigDecimal.valueOf(data.getCategoryWiseData().get(position).getAmount()))));
            try {
                progress = (float) ((data.getCategoryWiseData().get(position).getAmount() * 100) / data.getTotal());
            } catch (Exception e) {
                // Ignore
            }
        }

       // Animates setProgress from 0 to the rounded percent, so 24.6 becomes 25. The animation
       // runs for 500 ms and slows toward the end, and it replays on every bind, including when a
       // recycled row is rebound.
       ObjectAnimator animation = ObjectAnimator.ofInt(cashInOutViewHolder.progressBar, "progress", 0, Math.round(progress));
        animation.setDuration(500); // 0.5 second
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
        // The listener keeps the holder rather than the position, so a click reports the row's
        // position at click time.
        cashInOutViewHolder.rowLayout.setOnClickListener(new CategoryClickListener(this, cashInOutViewHolder));

    }


    /**
     * Holds the row views, looked up once per inflated layout so that binding does not repeat the
     * findViewById calls.
     */
    public final class CashInOutViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView titleView;
        public AppCompatTextView amountView;
        public AppCompatImageView iconView;
        public ContentLoadingProgressBar progressBar;
        public LinearLayout rowLayout;
        public View footer;

        public CashInOutViewHolder(View view) {
            super(view);

            titleView = view.findViewById(2131364606);
            amountView = view.findViewById(2131364605);
            iconView = view.findViewById(2131362957);
            progressBar = view.findViewById(2131362328);
            rowLayout = view.findViewById(2131363351);
            footer = view.findViewById(2131363996);
        }
    }

}
