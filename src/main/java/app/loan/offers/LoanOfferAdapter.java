/*
 * Shows a flat list of loan offers in a RecyclerView, one row per LoanBaseModel, with alternating
 * row background colors. onCreateViewHolder inflates the row layout and gathers its child views
 * into a LoanItemHolder. onBindViewHolder then formats the fee, rate and EMI, loads the bank logo
 * by bank id and toggles the badges. Tapping a row's apply button passes that row's model to the
 * LoanModelListener.
 */
package app.loan.offers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util4.CommonUtils;
import app.image.ImageLoader;
import ui.helpers.DrawableUtils;

import com.calralia.base.model.LoanBaseModel;
import com.calralia.paisabazar.loanapply.ui.LoanModelListener;

import java.util.List;

public final class LoanOfferAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public final List<LoanBaseModel> loanList;
    public final LoanModelListener offerCallback;

    public LoanOfferAdapter(Context context, List<LoanBaseModel> loanSortedList, LoanModelListener offerCallback) {
        this.context = context;
        this.loanList = loanSortedList;
        this.offerCallback = offerCallback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate the same layout; viewType only picks the background color below.
        View itemView = LayoutInflater.from(this.context).inflate(2131558946, parent, false);
        // getItemViewType returns 1 for even positions and 2 for odd ones, so rows 0, 2 and 4 get
        // one color and rows 1, 3 and 5 the other.
        if (viewType == 1) {
            itemView.setBackgroundColor(DrawableUtils.getColor(this.context, 2131100289));
        } else {
            itemView.setBackgroundColor(DrawableUtils.getColor(this.context, 2131100290));
        }
        LoanItemHolder.LoanItemViews views = new LoanItemHolder.LoanItemViews();
        views.bankLogo = (ImageView) itemView.findViewById(2131361988);
        LinearLayout contentLayout = (LinearLayout) itemView.findViewById(2131363366);
        views.feeView = (TextView) itemView.findViewById(2131363690);
        views.bankNameView = (TextView) itemView.findViewById(2131361990);
        views.rateView = (TextView) itemView.findViewById(2131363028);
        views.emiView = (TextView) itemView.findViewById(2131363286);
        views.detailsView = (TextView) itemView.findViewById(2131362578);
        views.applyButton = (Button) itemView.findViewById(2131361937);
        views.noteView = (TextView) itemView.findViewById(2131362733);
        views.sponsoredBadge = (ImageView) itemView.findViewById(2131362955);
        views.instantBadge = (ImageView) itemView.findViewById(2131362970);
        return new LoanItemHolder(itemView, views);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates nothing but LoanItemHolder.
        LoanItemHolder.LoanItemViews views = ((LoanItemHolder) holder).views;
        LoanBaseModel loanBaseModel = this.loanList.get(position);
        // Fee and EMI go through CommonUtils.formatNumberString and get a "/-" suffix; on the rate
        // line the escaped %% prints a literal percent sign.
        views.feeView.setText(String.format("%s/-", CommonUtils.formatNumberString(loanBaseModel.getProcessingFeesAmount())));
        // For this one bank id, compared as a case-insensitive string, " Flexi Plan" is appended
        // to the bank name; getBankId must not return null here.
        if (loanBaseModel.getBankId().equalsIgnoreCase("94")) {
            views.bankNameView.setText(String.format("%s Flexi Plan", loanBaseModel.getBankName()));
        } else {
            views.bankNameView.setText(loanBaseModel.getBankName());
        }
        views.rateView.setText(String.format("%s%%", loanBaseModel.getInterestRate()));
        views.emiView.setText(String.format("%s/-", CommonUtils.formatNumberString(loanBaseModel.getEmi())));
        // The logo URL is the fixed prefix plus the bank id plus ".gif", with a placeholder
        // drawable shown while it loads.
        ImageLoader.with(this.context).load("https://static.lender.example/components/images/banks/" + loanBaseModel.getBankId() + ".gif").placeholder(2131232804).into(views.bankLogo);
        if (loanBaseModel.getInstantApproval() == 1) {
            views.instantBadge.setVisibility(View.VISIBLE);
        } else {
            views.instantBadge.setVisibility(View.GONE);
        }
        // The badge shows when either the sponsored flag or the pre-approved flag equals 1;
        // getPreApprovedLink is unboxed with intValue(), so it must not return null.
        if (loanBaseModel.getSponsoredLink() == 1 || loanBaseModel.getPreApprovedLink().intValue() == 1) {
            views.sponsoredBadge.setVisibility(View.VISIBLE);
        } else {
            views.sponsoredBadge.setVisibility(View.GONE);
        }
        if (loanBaseModel.getSponsoredLink() == 1) {
            views.sponsoredBadge.setImageDrawable(DrawableUtils.loadThemedDrawable(this.context, 2131232981));
        }
        // The two checks run in order, so when both flags are 1 the pre-approved drawable replaces
        // the sponsored one.
        if (loanBaseModel.getPreApprovedLink().intValue() == 1) {
            views.sponsoredBadge.setImageDrawable(DrawableUtils.loadThemedDrawable(this.context, 2131232921));
        }
        // The position is stored in the tag at bind time and read back on click, so the tap
        // reports the model at the position this row was last bound to.
        views.applyButton.setTag(Integer.valueOf(position));

        views.applyButton.setOnClickListener(v -> offerCallback.onModelLoaded(loanList.get((Integer) v.getTag())));
    }

    @Override
    public int getItemCount() {
        List<LoanBaseModel> list = this.loanList;
        // A null list counts as empty instead of throwing.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position % 2 == 0) {
            return 1;
        }
        return 2;
    }
}
