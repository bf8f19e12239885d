/*
 * Shows loan offers as rows with EMI, bank name, interest rate, a bank logo and a star rating, and
 * reports the offer whose apply button is tapped to a LoanModelListener. onCreateViewHolder
 * inflates one row layout, tints it by view type and gathers its child views into a LoanItemViews
 * bag kept on the holder. onBindViewHolder then fills those views from the offer at that position.
 * getItemViewType alternates types by position, which gives alternating white and blue rows. Star
 * icons are reached through static IconHolder fields that each rated bind reassigns to the current
 * row's views.
 */
package telnonix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calralia.base.model.LoanBaseModel;
import com.calralia.paisabazar.R;
import com.calralia.paisabazar.loanapply.ui.LoanModelListener;

import app.image.ImageLoader;

import java.util.List;
import java.util.StringTokenizer;

import app.loan.offers.LoanItemHolder;

import app.autocomplete.IconHolder;

import app.util4.CommonUtils;

public final class LoanOfferAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * May be null, which getItemCount treats as an empty list. The list is read again on every
     * bind and every click, so changing it needs a RecyclerView notify call.
     */
    public List<LoanBaseModel> offers;
    /**
     * May be null, in which case apply taps are ignored.
     */
    public LoanModelListener listener;

    public LoanOfferAdapter(Context context, List<LoanBaseModel> offers, LoanModelListener listener) {
        this.context = context;
        this.offers = offers;
        this.listener = listener;
    }


    @Override
    public final int getItemCount() {
        if (this.offers == null) {
            return 0;
        }
        return this.offers.size();
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns a LoanItemHolder. A view type
        // with another holder class would fail here.
        LoanItemHolder loanHolder = (LoanItemHolder) holder;
        final LoanItemHolder.LoanItemViews views = loanHolder.views;
        LoanBaseModel model = this.offers.get(position);
        // Shows the formatted EMI followed by "/-". Appending through StringBuilder turns a null
        // bank name into the text "null" rather than throwing.
        views.valueView.setText(new StringBuilder("").append(CommonUtils.formatNumberString(model.getEmi())).append("/-").toString());
        views.captionView.setText(new StringBuilder("").append(model.getBankName()).toString());
        views.subtitleView.setText(new StringBuilder("").append(model.getInterestRate()).append("%").toString());
        ImageView corner = views.cornerIcon;
        // Holders are recycled, so every icon set in bind is reset here first. The corner icon is
        // always hidden, and the five stars are cleared so that a row without a rating never shows
        // the previous row's stars.
        corner.setVisibility(View.INVISIBLE);
        // The bank logo is fetched by bank id, and a placeholder shows until it loads.
        ImageLoader.with(this.context).load("https://static.lender.example/components/images/banks/" + model.getBankId() + ".gif").placeholder(R.drawable.ph_text).into(views.sideIcon);
        views.trailingIcon.setImageDrawable(null);
        views.leadingIcon.setImageDrawable(null);
        views.statusIcon.setImageDrawable(null);
        views.rightIcon.setImageDrawable(null);
        views.leftIcon.setImageDrawable(null);
        String rating = model.getSpecialRating();
        // A null or empty rating leaves all five stars blank.
        if (rating != null && !rating.equalsIgnoreCase("")) {
            // These static fields are shared by all rows and overwritten on each rated bind, so
            // they point at this row's stars only until the next bind.
            IconHolder.firstIcon = views.trailingIcon;
            IconHolder.secondIcon = views.leadingIcon;
            IconHolder.thirdIcon = views.statusIcon;
            IconHolder.fourthIcon = views.rightIcon;
            IconHolder.fifthIcon = views.leftIcon;
            // Rating is "<whole>" or "<whole>.<fraction>"; a non-zero fraction shows a half star
            StringTokenizer tokens = new StringTokenizer(rating, ".");
            int major = 0;
            int minor = 0;
            // Only the first two dot-separated tokens are read. For "3.5", major is 3 and minor is
            // 5; for "4", minor stays 0. A token that is not an integer, such as in "3.a", makes
            // parseInt throw NumberFormatException.
            if (tokens.countTokens() > 1) {
                major = Integer.parseInt(tokens.nextToken());
                minor = Integer.parseInt(tokens.nextToken());
            } else {
                major = Integer.parseInt(tokens.nextToken());
            }
            // major sets how many green stars lead, any non-zero minor adds one half star after
            // them, and grey fills the rest. "3.5" gives green, green, green, half, grey, while
            // "3.0" gives three green and two grey. Every non-zero minor counts the same, so "2.1"
            // and "2.9" both show a half star.
            switch (major) {
                case 1:
                    switch (minor) {
                        case 0:
                            IconHolder.firstIcon.setImageResource(R.drawable.pb_green_star);
                            IconHolder.secondIcon.setImageResource(R.drawable.pb_grey_star);
                            IconHolder.thirdIcon.setImageResource(R.drawable.pb_grey_star);
                            IconHolder.fourthIcon.setImageResource(R.drawable.pb_grey_star);
                            IconHolder.fifthIcon.setImageResource(R.drawable.pb_grey_star);
                            break;
                        default:
                            IconHolder.firstIcon.setImageResource(R.drawable.pb_green_star);
                            IconHolder.secondIcon.setImageResource(R.drawable.pb_half_star);
                            IconHolder.thirdIcon.setImageResource(R.drawable.pb_grey_star);
                            IconHolder.fourthIcon.setImageResource(R.drawable.pb_grey_star);
                            IconHolder.fifthIcon.setImageResource(R.drawable.pb_grey_star);
                            break;
                    }
                    break;
                case 2:
                    switch (minor) {
                        case 0:
                            IconHolder.firstIcon.setImageResource(R.drawable.pb_green_star);
                            IconHolder.secondIcon.setImageResource(R.drawable.pb_green_star);
                            IconHolder.thirdIcon.setImageResource(R.drawable.pb_grey_star);
                            IconHolder.fourthIcon.setImageResource(R.drawable.pb_grey_star);
                            IconHolder.fifthIcon.setImageResource(R.drawable.pb_grey_star);
                            break;
                        default:
                            IconHolder.firstIcon.setImageResource(R.drawable.pb_green_star);
                            IconHolder.secondIcon.setImageResource(R.drawable.pb_green_star);
                            IconHolder.thirdIcon.setImageResource(R.drawable.pb_half_star);
                            IconHolder.fourthIcon.setImageResource(R.drawable.pb_grey_star);
                            IconHolder.fifthIcon.setImageResource(R.drawable.pb_grey_star);
                            break;
                    }
                    break;
                case 3:
                    switch (minor) {
                        case 0:
                            IconHolder.firstIcon.setImageResource(R.drawable.pb_green_star);
                            IconHolder.secondIcon.setImageResource(R.drawable.pb_green_star);
                            IconHolder.thirdIcon.setImageResource(R.drawable.pb_green_star);
                            IconHolder.fourthIcon.setImageResource(R.drawable.pb_grey_star);
                            IconHolder.fifthIcon.setImageResource(R.drawable.pb_grey_star);
                            break;
                        default:
                            IconHolder.firstIcon.setImageResource(R.drawable.pb_green_star);
                            IconHolder.secondIcon.setImageResource(R.drawable.pb_green_star);
                            IconHolder.thirdIcon.setImageResource(R.drawable.pb_green_star);
                            IconHolder.fourthIcon.setImageResource(R.drawable.pb_half_star);
                            IconHolder.fifthIcon.setImageResource(R.drawable.pb_grey_star);
                            break;
                    }
                    break;
                case 4:
                    switch (minor) {
                        case 0:
                            IconHolder.firstIcon.setImageResource(R.drawable.pb_green_star);
                            IconHolder.secondIcon.setImageResource(R.drawable.pb_green_star);
                            IconHolder.thirdIcon.setImageResource(R.drawable.pb_green_star);
                            IconHolder.fourthIcon.setImageResource(R.drawable.pb_green_star);
                            IconHolder.fifthIcon.setImageResource(R.drawable.pb_grey_star);
                            break;
                        default:
                            IconHolder.firstIcon.setImageResource(R.drawable.pb_green_star);
                            IconHolder.secondIcon.setImageResource(R.drawable.pb_green_star);
                            IconHolder.thirdIcon.setImageResource(R.drawable.pb_green_star);
                            IconHolder.fourthIcon.setImageResource(R.drawable.pb_green_star);
                            IconHolder.fifthIcon.setImageResource(R.drawable.pb_half_star);
                            break;
                    }
                    break;
                // Five shows five green stars whatever the minor part, so "5.5" looks the same as
                // "5".
                case 5:
                    IconHolder.firstIcon.setImageResource(R.drawable.pb_green_star);
                    IconHolder.secondIcon.setImageResource(R.drawable.pb_green_star);
                    IconHolder.thirdIcon.setImageResource(R.drawable.pb_green_star);
                    IconHolder.fourthIcon.setImageResource(R.drawable.pb_green_star);
                    IconHolder.fifthIcon.setImageResource(R.drawable.pb_green_star);
                    break;
                // Zero, negative values and values above five set no stars, which leaves the icons
                // cleared earlier in bind.
                default:
                    break;
            }
        }
        // bringToFront moves each view to the top of its parent's drawing order, so the button and
        // the detail layout draw over any overlapping siblings.
        views.applyButton.bringToFront();
        views.contentLayout.bringToFront();
        // The position is stored as the tag and read back at click time. The list must still hold
        // an item at that position when the tap happens.
        views.applyButton.setTag(position);
        views.applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                if (listener != null) {
                    int position = (Integer) clicked.getTag();
                    listener.onModelLoaded(offers.get(position));
                }
            }
        });
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(this.context).inflate(R.layout.hdfc_row, parent, false);
        // Type 1 (even positions) gets white and type 2 gets blue. RecyclerView reuses a holder
        // only for rows of the same type, so bind never has to reset this colour.
        if (viewType == 1) {
            rowView.setBackgroundColor(this.context.getResources().getColor(R.color.offer_white));
        } else {
            rowView.setBackgroundColor(this.context.getResources().getColor(R.color.offer_blue));
        }
        int typeId = LoanItemHolder.DEFAULT_FLAG;
        // Each child view that bind uses is looked up once here and kept in the views bag, so bind
        // never calls findViewById.
        LoanItemHolder.LoanItemViews views = new LoanItemHolder.LoanItemViews();
        views.cornerIcon = (ImageView) rowView.findViewById(R.id.v2_offer_list_hdfc_image);
        views.sideIcon = (ImageView) rowView.findViewById(R.id.v2_offer_list_hdfc_banker_image);
        views.captionView = (TextView) rowView.findViewById(R.id.v2_offer_list_hdfc_offer_tv);
        views.subtitleView = (TextView) rowView.findViewById(R.id.v2_offer_list_hdfc_amount_tv);
        views.valueView = (TextView) rowView.findViewById(R.id.v2_offer_list_hdfc_text_tv);
        views.applyButton = (Button) rowView.findViewById(R.id.v2_offer_list_hdfc_button);
        LinearLayout backgroundLayout = (LinearLayout) rowView.findViewById(2131362311);
        views.contentLayout = (LinearLayout) rowView.findViewById(R.id.v2_offer_list_hdfc_ll_detail);
        // The five star views are stored under these fields, and bind hands them to IconHolder in
        // this order as the first to fifth star.
        views.trailingIcon = (ImageView) rowView.findViewById(R.id.v2_offer_list_first_star);
        views.leadingIcon = (ImageView) rowView.findViewById(R.id.v2_offer_list_second_star);
        views.statusIcon = (ImageView) rowView.findViewById(R.id.v2_offer_list_third_star);
        views.rightIcon = (ImageView) rowView.findViewById(R.id.v2_offer_list_fourth_star);
        views.leftIcon = (ImageView) rowView.findViewById(R.id.v2_offer_list_fifth_star);
        views.sponsoredBadge = (ImageView) rowView.findViewById(R.id.img_sponsored);
        views.instantBadge = (ImageView) rowView.findViewById(R.id.img_recommended);
        return new LoanItemHolder(rowView, views);
    }


    @Override
    public final int getItemViewType(int position) {
        // Position 0 returns 1 and position 1 returns 2, so types alternate row by row.
        if (position % 2 == 0) {
            return 1;
        }
        return 2;
    }
}
