/*
 * Holds the child views of one loan offer row, so they are looked up once when the row is created
 * and reused on every bind. LoanOfferAdapter fills a LoanItemViews bag with those views and hands
 * it to the holder's constructor.
 */
package app.loan.offers;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class LoanItemHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_FLAG = 0;
    public LoanItemViews views;

    /**
     * Bag of view references filled by whoever creates the holder; any field that LoanOfferAdapter
     * does not assign stays null, so bind code must not assume every field is set.
     */
    public static final class LoanItemViews {

        public ImageView bankLogo;

        public ImageView sponsoredBadge;

        public ImageView instantBadge;

        public TextView bankNameView;

        public TextView feeView;

        public TextView rateView;

        public TextView emiView;

        public TextView detailsView;

        public Button applyButton;

        public TextView noteView;

        public ImageView cornerIcon;

        public ImageView statusIcon;

        public TextView subtitleView;

        public TextView valueView;

        public TextView captionView;

        public ImageView trailingIcon;

        public ImageView leadingIcon;

        public ImageView leftIcon;

        public ImageView sideIcon;

        public ImageView rightIcon;

        public LinearLayout contentLayout;
    }

    /**
     * The given views object is stored by reference; onBindViewHolder reads it back after casting
     * the holder.
     */
    public LoanItemHolder(View itemView, LoanItemViews views) {
        super(itemView);
        this.views = views;
    }
}
