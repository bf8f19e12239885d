/*
 * Lists cash-in/out amounts by category group or by merchant, depending on which list the
 * CashInOutModel provides. Category-wise data is used when it is non-null and merchant-wise data
 * otherwise; getItemCount and onBindViewHolder make the same choice, so the count and the rows
 * always agree. Each row shows a title, an icon, the formatted amount and a bar animated to that
 * row's percentage of the model's total. Row taps reach the ViewIndexListener with the row's
 * position.
 */
package app.ui.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsania.paisatrackr.paisatracker.dashbord.model.CashInOutModel;
import com.jalsania.paisatrackr.paisatracker.dashbord.model.CategoryGroupDetails;

import app.ui3.ViewIndexListener;
import ui.helpers.DrawableUtils;

public final class CashInOutAdapter extends RecyclerView.Adapter
{

    public Context context;

    public CashInOutModel data;

    public ViewIndexListener listener;

    public CashInOutAdapter(final Context context, final CashInOutModel data, final ViewIndexListener listener)
    {
        super();
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    public int getItemCount()
    {
        if (this.data.getCategoryWiseData() != null)
        {
            return this.data.getCategoryWiseData().size();
        }
        // When category-wise data is null, merchant-wise data must be present; if both are null,
        // this throws NullPointerException.
        return this.data.getMerchantWiseData().size();
    }

    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n)
    {
        final CashInOutViewHolder cashInOutViewHolder = (CashInOutViewHolder) viewHolder;
        if (this.data.getCategoryWiseData() == null)
        {
            cashInOutViewHolder.titleText.setText(data.getMerchantWiseData().get(n).getMerchantString());
            // Merchant icons load from a remote path built from each entry's asset path, and fall
            // back to the miscellaneous icon if the load fails.
            com.bumptech.glide.Glide.with(this.context).load("https://tracker.app.example" +
                    "/" + this.data.getMerchantWiseData().get(n).getAssetPath()).error(R.drawable.miscellaneous).into(cashInOutViewHolder.iconView);
            // Amount text is the currency unit and the formatted amount, so an amount of 1500.0 is
            // formatted from BigDecimal 1500.0.
            cashInOutViewHolder.amountText.setText(String.format("%s %s",
                    new Object[]{this.context.getString(R.string.currency_unit),
                            com.jalsania.main.base.utils.AppUtils.formatAmount(java.math.BigDecimal.valueOf(Double.valueOf(data.getMerchantWiseData().get(n).getAmount())))
                    }));
        } else
        {
            cashInOutViewHolder.titleText.setText(data.getCategoryWiseData().get(n).getCategoryGroupName());
            // Category icons are chosen locally from the group name.
            cashInOutViewHolder.iconView.setImageDrawable(DrawableUtils
                    .getCategoryDrawable(this.context,
                            data.getCategoryWiseData().get(n).getCategoryGroupName()));
            cashInOutViewHolder.amountText.setText(String.format("%s %s",
                    new Object[]{this.context.getString(R.string.currency_unit),
                            com.jalsania.main.base.utils.AppUtils.formatAmount(java.math.BigDecimal.valueOf(Double.valueOf(data.getCategoryWiseData().get(n).getAmount())))
                    }));
        }
        // Share of the total, in percent, shown on the progress bar
        float percent; try
        {
            // Merchant entries are also CategoryGroupDetails, so a single expression serves both
            // modes.
            final CategoryGroupDetails details = this.data.getCategoryWiseData() == null
                    ? this.data.getMerchantWiseData().get(n)
                    : this.data.getCategoryWiseData().get(n);
            // Percent is the amount times 100 divided by the model total, so 300 of 1200 gives
            // 25.0; any exception while reading the entry or the total leaves 0.
            percent = (float) ((details.getAmount() * 100) / this.data.getTotal());
        } catch (Exception ex)
        {
            percent = 0;
        }

        // The percent is rounded to the nearest int, and the bar animates from 0 up to it over 500
        // ms with deceleration.
        ObjectAnimator animator = ObjectAnimator
                .ofInt(cashInOutViewHolder.progressBar, "progress", new int[]{0, Math.round(percent)});
        animator.setDuration(500L);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
        cashInOutViewHolder.container.setOnClickListener(new CashInOutDetailClickListener(this, cashInOutViewHolder));
        // setOnClickListener keeps a single listener per view, so this one handles row taps and
        // reports the position current at tap time.
        cashInOutViewHolder.container.setOnClickListener(new CashInOutActionClickListener(this, cashInOutViewHolder));
    }

    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n)
    {
        // Reuses the account list row layout, binding the same merchant, balance, icon, bar and
        // container ids.
        return new CashInOutViewHolder(LayoutInflater.from(this.context).inflate(R.layout.raw_account_list_item, viewGroup, false));
    }

    /**
     * Holds the row's views, looked up once per inflated row.
     */
    public final class CashInOutViewHolder extends RecyclerView.ViewHolder
    {

        public AppCompatTextView titleText;

        public AppCompatTextView amountText;

        public LinearLayout container;

        public AppCompatImageView iconView;

        public ContentLoadingProgressBar progressBar;

        public CashInOutViewHolder(final View view)
        {
            super(view);
            this.titleText = view.findViewById(R.id.merchant);
            this.amountText = view.findViewById(R.id.balance);
            this.iconView = view.findViewById(R.id.icon);
            this.progressBar = view.findViewById(R.id.pb_bar);
            this.container = view.findViewById(R.id.container);
        }
    }
}
