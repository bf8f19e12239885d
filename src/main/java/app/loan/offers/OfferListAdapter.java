/*
 * Builds a quote list in which row 0 is a header summarising the slider's selected amount, maximum
 * amount and tenure. Every later row n shows group n-1 of offerGroups, one group per bank. The row
 * draws its values from the group's first offer and shows badges for instant approval and
 * pre-approval, a score label colored by score, and tenure details for certain lenders.
 * getItemViewType returns layout resource ids, and onCreateViewHolder both inflates that id and
 * uses it to choose the holder class. An offer tap goes to the LoanModelListener or, for a bank
 * with several offers, to a BankOffersDialog; the header link tap goes to the same listener cast
 * to View.OnClickListener.
 */
package app.loan.offers;

import android.content.Context;
import android.text.TextUtils;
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
import compat.ColorCompat;

import com.calralia.base.model.LoanBaseModel;
import com.calralia.base.model.SliderModel;
import app.personalloan.quote.BankOffersDialog;
import com.calralia.paisabazar.loanapply.ui.LoanModelListener;

import java.util.ArrayList;
import java.util.Objects;

public final class OfferListAdapter extends RecyclerView.Adapter {
    public Context context;
    public SliderModel sliderModel;
    public LoanModelListener offerCallback;
    /**
     * When this is 1, the header link is shown and its taps are cast to View.OnClickListener on
     * offerCallback, so the listener must implement that interface; any other value hides the
     * link.
     */
    public int sliderLinkMode;
    /**
     * Each inner list holds one bank's offers; the row reads element 0, so inner lists must be
     * non-empty.
     */
    public ArrayList<ArrayList<LoanBaseModel>> offerGroups;

    public static final class OfferItemHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_FLAG = 0;
        public Button actionButton;
        public ImageView bankLogo;
        public TextView emiView;
        public TextView instantApprovalView;
        public TextView loanTypeView;
        public TextView maximumAmountView;
        public TextView preApprovedView;
        public TextView rateView;
        public ImageView scoreIcon;
        public TextView scoreSegmentView;
        public TextView tenureDetailView;
        public LinearLayout tenureInfoLayout;

        public OfferItemHolder(View itemView) {
            super(itemView);
            this.rateView = (TextView) itemView.findViewById(2131363027);
            this.emiView = (TextView) itemView.findViewById(2131362577);
            this.scoreSegmentView = (TextView) itemView.findViewById(2131362218);
            this.instantApprovalView = (TextView) itemView.findViewById(2131362717);
            this.preApprovedView = (TextView) itemView.findViewById(2131363908);
            this.bankLogo = (ImageView) itemView.findViewById(2131361983);
            this.scoreIcon = (ImageView) itemView.findViewById(2131363880);
            this.actionButton = (Button) itemView.findViewById(2131363915);
            this.loanTypeView = (TextView) itemView.findViewById(2131364502);
            this.tenureInfoLayout = (LinearLayout) itemView.findViewById(2131361908);
            this.maximumAmountView = (TextView) itemView.findViewById(2131363278);
            this.tenureDetailView = (TextView) itemView.findViewById(2131363282);
        }
    }

    /**
     * Holds the header's text views plus the slider container and the link view.
     */
    public static final class SliderHeaderHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_FLAG = 0;
        public TextView maxAmountView;
        public TextView selectedAmountView;
        public View sliderContainer;
        public View sliderLinkView;
        public TextView tenureView;

        public SliderHeaderHolder(View itemView) {
            super(itemView);
            this.maxAmountView = (TextView) itemView.findViewById(2131362571);
            this.selectedAmountView = (TextView) itemView.findViewById(2131363783);
            this.tenureView = (TextView) itemView.findViewById(2131364102);
            this.sliderContainer = itemView.findViewById(2131362569);
            this.sliderLinkView = itemView.findViewById(2131363970);
        }
    }

    /**
     * The context is set later, in onCreateViewHolder.
     */
    public OfferListAdapter(ArrayList<ArrayList<LoanBaseModel>> offerGroups, SliderModel sliderModel, LoanModelListener offerCallback, int sliderLinkMode) {
        this.offerGroups = offerGroups;
        this.sliderModel = sliderModel;
        this.offerCallback = offerCallback;
        this.sliderLinkMode = sliderLinkMode;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The badge branches below leave showTenureInfo true exactly when the pre-approved flag is
        // 1.
        boolean showTenureInfo;
        int scoreColor;
        int scoreIconRes;
        if (holder instanceof OfferItemHolder) {
            ArrayList<ArrayList<LoanBaseModel>> arrayList = this.offerGroups;
            // A non-empty list is needed before indexing group position - 1.
            if (arrayList == null || arrayList.isEmpty()) {
                return;
            }
            // Position 0 is the slider header, so offers start one row later
            if (this.offerGroups.get(position - 1).size() > 1) {
                ((OfferItemHolder) holder).loanTypeView.setVisibility(View.VISIBLE);
            } else {
                ((OfferItemHolder) holder).loanTypeView.setVisibility(View.GONE);
            }
            OfferItemHolder offerItemHolder = (OfferItemHolder) holder;
            LoanBaseModel loanBaseModel = this.offerGroups.get(position - 1).get(0);
            String imageUrl = loanBaseModel.getBankImageUrl();
            Context context = this.context;
            int defaultFlag = OfferItemHolder.DEFAULT_FLAG;
            Objects.requireNonNull(offerItemHolder);
            // When the model has no image URL (null or empty), the URL is built from the bank id
            // instead; the error drawable shows if loading fails.
            if (TextUtils.isEmpty(imageUrl)) {
                imageUrl = "https://static.lender.example/components/images/banks/" + loanBaseModel.getBankId() + ".gif";
            }
            ImageLoader.with(context).load(imageUrl).placeholder(2131232804).error(2131232700).into(offerItemHolder.bankLogo);
            offerItemHolder.rateView.setText(String.format("%s%%", loanBaseModel.getInterestRate()));
            offerItemHolder.emiView.setText(String.format("\u20b9 %s", CommonUtils.formatNumberString(loanBaseModel.getEmi())));
            // With both flags at 1, both labels are shown, each with its own text and background
            // color.
            if (loanBaseModel.getInstantApproval() == 1 && loanBaseModel.getPreApprovedLink().intValue() == 1) {
                offerItemHolder.instantApprovalView.setVisibility(View.VISIBLE);
                offerItemHolder.preApprovedView.setVisibility(View.VISIBLE);
                offerItemHolder.instantApprovalView.setText(context.getString(2131887609));
                offerItemHolder.instantApprovalView.setBackgroundColor(ColorCompat.Resolver.getColor(context, 2131100153));
                offerItemHolder.preApprovedView.setText(context.getString(2131888211));
                offerItemHolder.preApprovedView.setBackgroundColor(ColorCompat.Resolver.getColor(context, 2131100257));
                showTenureInfo = true;
            } else if (loanBaseModel.getInstantApproval() != 0 || loanBaseModel.getPreApprovedLink().intValue() != 0) {
                if (loanBaseModel.getInstantApproval() == 1) {
                    offerItemHolder.instantApprovalView.setVisibility(View.VISIBLE);
                    offerItemHolder.preApprovedView.setVisibility(View.GONE);
                    offerItemHolder.instantApprovalView.setText(context.getString(2131887609));
                    offerItemHolder.instantApprovalView.setBackgroundColor(ColorCompat.Resolver.getColor(context, 2131100153));
                    showTenureInfo = false;
                } else if (loanBaseModel.getPreApprovedLink().intValue() == 1) {
                    offerItemHolder.instantApprovalView.setVisibility(View.VISIBLE);
                    offerItemHolder.preApprovedView.setVisibility(View.GONE);
                    offerItemHolder.instantApprovalView.setText(context.getString(2131888211));
                    offerItemHolder.instantApprovalView.setBackgroundColor(ColorCompat.Resolver.getColor(context, 2131100257));
                    showTenureInfo = true;
                } else {
                    showTenureInfo = false;
                }
            } else {
                // INVISIBLE keeps the badge's space in the layout, whereas GONE would let the
                // neighbouring views shift.
                offerItemHolder.instantApprovalView.setVisibility(View.INVISIBLE);
                offerItemHolder.preApprovedView.setVisibility(View.GONE);
                showTenureInfo = false;
            }
            // Hyphens become spaces and only the first character is uppercased. For example,
            // "very-good" becomes "Very good". An empty name clears the text.
            if (!TextUtils.isEmpty(loanBaseModel.getScoreSegmentName())) {
                String replace = loanBaseModel.getScoreSegmentName().replace("-", " ");
                String valueOf = String.valueOf(replace.charAt(0));
                offerItemHolder.scoreSegmentView.setText(valueOf.toUpperCase() + replace.substring(1));
            } else {
                offerItemHolder.scoreSegmentView.setText("");
            }
            // Score 0 sets the label to "Low", overwriting the segment name, then falls through to
            // case 1 and takes its color and icon; scores above 5 or below 0 get the same color
            // and icon as 1.
            switch (loanBaseModel.getScore()) {
                case 0:
                    offerItemHolder.scoreSegmentView.setText("Low");
                case 1:
                    scoreColor = 2131100300;
                    scoreIconRes = 2131233240;
                    break;
                case 2:
                    scoreColor = 2131100236;
                    scoreIconRes = 2131233237;
                    break;
                case 3:
                    scoreColor = 2131100021;
                    scoreIconRes = 2131233238;
                    break;
                case 4:
                    scoreColor = 2131100038;
                    scoreIconRes = 2131233246;
                    break;
                case 5:
                    scoreColor = 2131100051;
                    scoreIconRes = 2131233236;
                    break;
                default:
                    scoreColor = 2131100300;
                    scoreIconRes = 2131233240;
                    break;
            }
            offerItemHolder.scoreSegmentView.setTextColor(ColorCompat.Resolver.getColor(context, scoreColor));
            offerItemHolder.scoreIcon.setImageResource(scoreIconRes);
            // Tenure details appear only when the lowercased bank name contains one of these four
            // substrings and showTenureInfo is true; getBankName must not return null.
            if (!loanBaseModel.getBankName().toLowerCase().contains("idfc") && !loanBaseModel.getBankName().toLowerCase().contains("capital first") && !loanBaseModel.getBankName().toLowerCase().contains("tata") && !loanBaseModel.getBankName().toLowerCase().contains("clix")) {
                offerItemHolder.tenureInfoLayout.setVisibility(View.GONE);
            } else if (showTenureInfo) {
                offerItemHolder.tenureInfoLayout.setVisibility(View.VISIBLE);
                // The maximum amount gets a rupee prefix, and the tenure is printed as stored plus
                // " months", so 36 shows "36 months".
                offerItemHolder.maximumAmountView.setText(String.format("\u20b9 %s", CommonUtils.formatNumberString(loanBaseModel.getMaximumLoanAmount())));
                offerItemHolder.tenureDetailView.setText(loanBaseModel.getLoanTenure() + " months");
            } else {
                offerItemHolder.tenureInfoLayout.setVisibility(View.GONE);
            }
            // A bank with several offers lists them in its offers dialog; a single offer is applied to.
            offerItemHolder.actionButton.setOnClickListener(v -> {
                // The group is looked up again at tap time using the position captured at bind,
                // while loanBaseModel is the model captured at bind.
                ArrayList<LoanBaseModel> bankOffers = offerGroups.get(position - 1);
                if (bankOffers.size() > 1) new BankOffersDialog(context, bankOffers, sliderModel, offerCallback).show();
                else offerCallback.onModelLoaded(loanBaseModel);
            });
            // Returning here keeps the header branch below from running for offer rows.
            return;
        }
        if (holder instanceof SliderHeaderHolder) {
            SliderModel sliderModel = this.sliderModel;
            // Without a slider model, the header texts keep whatever they held before, but the
            // link visibility is still set below.
            if (sliderModel != null) {
                SliderHeaderHolder sliderHeaderHolder2 = (SliderHeaderHolder) holder;
                Context context2 = this.context;
                int defaultFlag = SliderHeaderHolder.DEFAULT_FLAG;
                Objects.requireNonNull(sliderHeaderHolder2);
                // Amounts and tenure arrive as strings; parsing throws if they are null or not
                // numeric.
                float selectedAmount = Float.parseFloat(sliderModel.getSliderSelectedLoanAmount());
                float maximumAmount = Float.parseFloat(sliderModel.getSliderMaximumLoanAmount());
                // Amounts are shown in lakh, tenure in years
                float selectedLakh = selectedAmount / 100000.0f;
                // For example, 500000 becomes 5.0 and 250000 becomes 2.5, and String.valueOf
                // passes "5.0" and "2.5" into the string resource.
                float maximumLakh = maximumAmount / 100000.0f;
                int tenureMonths = Integer.parseInt(sliderModel.getSliderSelectedLoanTenure());
                sliderHeaderHolder2.maxAmountView.setText(context2.getString(2131888393, String.valueOf(maximumLakh)));
                sliderHeaderHolder2.selectedAmountView.setText(context2.getString(2131888393, String.valueOf(selectedLakh)));
                // Integer division drops leftover months, so 18 months shows as 1 and 36 months as
                // 3.
                sliderHeaderHolder2.tenureView.setText(context2.getString(2131888642, String.valueOf(tenureMonths / 12)));
            }
            if (this.sliderLinkMode == 1) {
                SliderHeaderHolder sliderHeaderHolder = (SliderHeaderHolder) holder;
                sliderHeaderHolder.sliderLinkView.setVisibility(View.VISIBLE);
                // The quote screen that owns the list handles the link tap (its filter/slider action).
                sliderHeaderHolder.sliderLinkView.setOnClickListener(v -> ((View.OnClickListener) offerCallback).onClick(v));
            } else {
                ((SliderHeaderHolder) holder).sliderLinkView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // onBindViewHolder uses the context captured here.
        this.context = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        // The header layout id yields a SliderHeaderHolder; any other id yields an
        // OfferItemHolder.
        return 2131558919 == viewType ? new SliderHeaderHolder(itemView) : new OfferItemHolder(itemView);
    }

    @Override
    public int getItemCount() {
        ArrayList<ArrayList<LoanBaseModel>> arrayList = this.offerGroups;
        if (arrayList == null) {
            return 0;
        }
        // One extra row for the header: a null list gives zero rows, so even the header
        // disappears, while an empty list gives just the header.
        return arrayList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 always gets the header type, since it is the header slot. Every other
        // position gets the offer row layout.
        return position != 0 ? 2131558918 : 2131558919;
    }
}
