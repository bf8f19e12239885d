/*
 * Builds and sizes a dialog that presents one offer, choosing between a pre-approved layout and a
 * layout picked by segment. onCreateView must run first: it reads the segment and sub-product
 * model from the arguments, and both onResume and bindStatementSection depend on them. Bullet rows
 * come from addBulletPoints or bindStatementSection, and the button text comes from getActionText.
 * The views it wires to this fragment report back through onClick, which opens the offer, shows a
 * disclaimer, or sends a close callback and dismisses.
 */
package app.offers.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.dialog.FullWidthDialogFragment;
import app.util4.CommonUtils;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import com.jalsania.main.base.utils.AppUtils;
import com.pb.util.prefs.AppPrefs;
import com.melveTix.modules.bureau.OffersClickManager;
import com.calralia.paisabazar.myaccount.model.offers.ActionItemModel;
import com.calralia.paisabazar.myaccount.model.offers.CardivalOffer;
import com.calralia.paisabazar.myaccount.model.offers.FeaturesModel;
import com.calralia.paisabazar.myaccount.model.offers.PayloadModel;
import com.calralia.paisabazar.myaccount.model.offers.QuoteModel;
import com.calralia.paisabazar.myaccount.model.offers.StatementModel;
import com.calralia.paisabazar.myaccount.model.offers.SubProductModel;
import com.calralia.paisabazar.myaccount.model.offers.TagModel;

import app.image.ImageLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;


import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;

public class OfferDetailsDialogFragment extends FullWidthDialogFragment implements View.OnClickListener {

    /**
     * Set from the "keySubProductModel" argument in onCreateView. It is read again by onResume for
     * sizing and by bindStatementSection for the button text, tag colour and cashback image.
     */
    public SubProductModel mSubProductModel;
    /**
     * Set from the "keySegment" argument in onCreateView. It selects the layout branch there and
     * the window size in onResume.
     */
    public String segment;

    @Override
    public final void onClick(View view) {
        // Every view wired with setOnClickListener(this) arrives here. The ids are matched in
        // order, and any id not listed falls through to the close branch.
        int i = view.getId();
        // These three ids are the details button of the pre-approved layout, the call-to-action of
        // the card and statement sections, and the header image. Each of them opens the offer
        // through OffersClickManager and then closes the dialog.
        if (i == 2131361937
                || i == 2131362046
                || i == 2131362914) {
            new OffersClickManager(
                            requireContext(), segment, "offersModuleCreditreport")
                    .handleOfferClick(mSubProductModel, true, 0);
            dismiss();
        } else if (i == 2131364295) {
            // The disclaimer opens as a separate AlertDialog over this one, and this dialog stays
            // open. Its OK button only dismisses the alert.
            AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
            alertDialog.setTitle("Disclaimer");
            alertDialog.setMessage("A Non-Linked Non Participating Term Insurance Plan\n" +
                    "\n" +
                    "*Standard Premium For 28-Year-Old Male, Non-Smoker, Base Plan Policy Term Of 30 Years, Premium Payment Term Of 30 Years,\n" +
                    "\n" +
                    "\u200cOn payment of additional premium\n" +
                    "\n" +
                    "\u200cAcme Assurance Public Disclosures 2017-18");
            alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DismissOnClickListener());
            alertDialog.show();
        } else {
            // All other wired views, such as the close buttons, end up here. The callback map
            // carries "banner_close" under a key read from a string resource.
            HashMap<String, String> dialogCallbackData = new HashMap<>();
            dialogCallbackData.put(getString(2131887733), "banner_close");

            // Sending dismiss callback
            if (this.dialogCallback != null) {
                this.dialogCallback.onDataReceived(dialogCallbackData);
            }
            // dismissAllowingStateLoss is used here because it does not throw if the fragment's
            // state has already been saved.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;

        // These two reads must come first, because every later branch and onResume rely on segment
        // and mSubProductModel.
        segment = getArguments().getString("keySegment");
        mSubProductModel = getArguments().getParcelable("keySubProductModel");


        // Pre-approved offers get their own layout, filled from the model. Every other offer uses
        // the segment-based layout further down.
        if (mSubProductModel.isPreApprovedOffer()) {
            view = inflater.inflate(2131558924, container, false);
            SubProductModel mModel = mSubProductModel;

            TextView titleTv = view.findViewById(2131364741);
            TextView detailsBtn = view.findViewById(2131361937);
            ImageView imageIv = view.findViewById(2131362923);
            ImageView cashBackIv = view.findViewById(2131362195);
            TextView dataTitle = view.findViewById(2131362826);
            LinearLayout bannerLayout = view.findViewById(2131364818);
            LinearLayout headingLayout = view.findViewById(2131363319);

            if (mModel != null) {
                TagModel tagModel = mModel.getTag();
                TextView tagText = view.findViewById(2131364086);
                if (tagModel != null && tagModel.isVisible() && !TextUtils.isEmpty(tagModel.getText())) {
                    // A tag whose text contains "Pre-Approved" gets one banner background and any
                    // other tag gets the other. The tag label is shown only when the tag is
                    // visible and has text.
                    if (tagModel.getText().contains("Pre-Approved"))
                        bannerLayout.setBackgroundResource(2131232146);
                    else
                        bannerLayout.setBackgroundResource(2131232145);
                    tagText.setVisibility(View.VISIBLE);
                    tagText.setText(tagModel.getText());
                }
                detailsBtn.setText(getActionText(mModel));
                detailsBtn.setOnClickListener(this);
                titleTv.setText(mModel.getBannerTitle());
                FeaturesModel featuresModel = mModel.getFeatures();
                // Feature short descriptions take priority for the bullets. The statement is used
                // only when there are no features or the list is null.
                if (featuresModel != null && featuresModel.getShortDescriptionApp() != null) {
                    List<String> list = featuresModel.getShortDescriptionApp();
                    addBulletPoints(view, list);

                    if (!TextUtils.isEmpty(featuresModel.getHeroTagTitle())) {
                        View featureLayout = view.findViewById(2131362783);
                        featureLayout.setVisibility(View.VISIBLE);
                        TextView featureTitle = view.findViewById(2131364329);
                        featureTitle.setText(Html.fromHtml(featuresModel.getHeroTagTitle(), 0));

                        ImageView featureImage = view.findViewById(2131363085);
                        ImageLoader.with(featureImage).load(featuresModel.getHeroTagIcon()).into(featureImage);
                    }
                } else {
                    StatementModel statementModel = mModel.getStatement();
                    if (statementModel != null) {
                        String data;
                        String splitter;
                        // Inside this branch the model is always pre-approved. A non-null
                        // description is therefore split on commas, and otherwise the statement
                        // text is split on "^^".
                        if (mModel.isPreApprovedOffer()) {
                            if (statementModel.getDescription() != null) {
                                data = statementModel.getDescription();
                                splitter = "\\,";
                            } else {
                                data = statementModel.getStatementText();
                                splitter = "\\^\\^";
                            }
                        } else {
                            data = statementModel.getStatementText();
                            splitter = "\\^\\^";
                        }

                        // Bullets are added only when the statement type is "BULLET" or the text
                        // contains "^^". For example, "Low fee^^Fast approval" becomes two
                        // bullets. A comma-separated description becomes bullets only when the
                        // type is "BULLET".
                        if (!TextUtils.isEmpty(data) && ("BULLET".equals(statementModel.getStatementType()) || data.contains("^^"))) {
                            String[] splitArray = data.split(splitter);

                            addBulletPoints(view, Arrays.asList(splitArray.clone()));
                        }
                    }
                }
                // The render image is the default. Credit cards swap it for the partner image,
                // while other products keep it and resize the image view to fixed dimensions
                // instead.
                String imageUrl = mModel.getImageUrl().getRenderImage();
                String title = mModel.getProductOfferHeader();

                if (mModel.getProductType().equals("CC"))
                    imageUrl = mModel.getImageUrl().getPartnerImage();
                else {
                    imageIv.getLayoutParams().width = getResources().getDimensionPixelSize(2131165184);
                    imageIv.getLayoutParams().height = getResources().getDimensionPixelSize(2131165190);
                }
                // The heading is formatted from a string resource with the stored user name and
                // the offer header, then parsed as HTML.
                dataTitle.setText(Html.fromHtml(getResources().getString(2131887992, AppPrefs.INSTANCE.getUserName(), title)));
                ImageLoader.withContext(getContext()).load(imageUrl).placeholder(2131232804).into(imageIv);

                CardivalOffer cashbackOffer = mModel.getCashbackOffer();
                if (cashbackOffer != null && cashbackOffer.getActive()) {
                    ImageLoader.withContext(getContext()).load(cashbackOffer.getImage()).into(cashBackIv);
                    cashBackIv.setVisibility(View.VISIBLE);
                }

                // headingLayout is set to GONE whichever product type applies.
                if (mModel.getProductType().equals("CC")) {
                    headingLayout.setVisibility(View.GONE);
                } else if (mModel.getProductType().equals("PL")) {
                    headingLayout.setVisibility(View.GONE);
                } else {
                    headingLayout.setVisibility(View.GONE);
                }
                // This view has no id of its own in onClick, so a click on it takes the close
                // branch.
                view.findViewById(2131362049).setOnClickListener(this);
            }
        } else {
            view = inflater.inflate(2131558616, container, false);
            View headerLayout = view.findViewById(2131361898);

            String title = getArguments().getString("extra_title");
            AppCompatImageView image = view.findViewById(2131362914);
            // Only "CC" builds its own card section. "TERMINSURANCEMAX" and unmatched segments
            // both hide the header and image and call bindStatementSection. The three
            // balance-transfer segments only set a header colour and image.
            switch (segment) {
                case "TERMINSURANCEMAX":
                    headerLayout.setVisibility(View.GONE);
                    image.setVisibility(View.GONE);
                    bindStatementSection(view, title);
                    break;
                case "HLBT":
                    headerLayout.setBackgroundColor(getResources().getColor(2131099730));
                    image.setImageResource(2131232457);
                    break;
                case "BLBT":
                    headerLayout.setBackgroundColor(getResources().getColor(2131099731));
                    image.setImageResource(2131232176);
                    break;
                case "PLBT":
                    headerLayout.setBackgroundColor(getResources().getColor(2131099731));
                    image.setImageResource(2131233183);
                    break;
                case "CC":
                    headerLayout.setVisibility(View.GONE);
                    image.setVisibility(View.GONE);
                    View creditCardLayout = view.findViewById(2131363149);
                    creditCardLayout.setVisibility(View.VISIBLE);
                    creditCardLayout.findViewById(2131362050).setOnClickListener(this);
                    QuoteModel quoteModel  = (QuoteModel)getArguments().getParcelable("keyQuoteModel");
                    LinearLayout benefitsLayout = creditCardLayout.findViewById(2131363150);
                    TextView cardTitle = creditCardLayout.findViewById(2131364371);
                    cardTitle.setText(quoteModel.getName());
                    // The card section expects a "keyQuoteModel" argument. Its name, joining fee,
                    // saving, image and special-offer bullets all come from that quote.
                    String feeDetail =  quoteModel.getFeatures().getCreditCardJoiningFeeAmount();
                    TextView cardJoiningFee = creditCardLayout.findViewById(2131364319);
                    cardJoiningFee.setText(feeDetail);
                    String saving = quoteModel.getFeatures().getCreditCardFourLacSaving();
                    // The four-lakh figure is parsed after commas are stripped, so it may carry
                    // grouping and decimals. Below 400000, the two-lakh figure is shown instead.
                    if(!TextUtils.isEmpty(saving) && new BigDecimal(saving.replace(",", "")).compareTo(BigDecimal.valueOf(400000)) < 0){
                        saving = quoteModel.getFeatures().getCreditCardTwoLacSaving();
                    }
                    TextView savingTv = creditCardLayout.findViewById(2131364388);
                    // A number is formatted with AppUtils.formatAmount only if, after commas are
                    // removed, it is digits with an optional one- or two-digit fraction.
                    // "12,345.5" becomes "12345.5" and is formatted, while text such as "Up to
                    // 5000" is appended unchanged.
                    savingTv.setText(getActivity().getString(2131888394)
                            + (saving != null
                                    && !TextUtils.isEmpty(saving)
                                    && saving.replace(",", "").matches("[0-9]+([,.][0-9]{1,2})?")
                                    ? AppUtils.formatAmount(new BigDecimal(saving.replace(",", ""))) : saving));
                    //set card image
                    String partnerProductId = "";
                    String imageUrl;
                    try{
                        // If the quote returns no id, the catch keeps the empty default. The empty
                        // value then sends the image lookup to the "renderImage" argument.
                        partnerProductId =  quoteModel.getPartnerProductId();
                    }catch(NullPointerException e){
                        // no partner product id, the render image is used instead
                    }
                    // A non-empty partner product id becomes the file name of a card image under a
                    // fixed path. Otherwise the image comes from the arguments.
                    if(!TextUtils.isEmpty(partnerProductId))
                        imageUrl = "https://static.offers.example/components/images/credit_card/small_images/" + partnerProductId + ".png";
                    else
                        imageUrl = getArguments().getString("renderImage");
                    ImageView cardImage = creditCardLayout.findViewById(2131363086);
                    ImageLoader.withActivity(getActivity()).load(imageUrl).into(cardImage);

                    ArrayList<String> bulletPints = quoteModel.getFeatures().getCreditCardSpecialOfferDetails();
                    // Unlike addBulletPoints, every special-offer detail gets a row here, with no
                    // cap of three.
                    for(int i = 0 ; i < bulletPints.size(); i++){
                        View bulletPoint = LayoutInflater.from(getActivity()).inflate(2131558523, null);
                        TextView pointText = bulletPoint.findViewById(2131364315);
                        pointText.setText(bulletPints.get(i));
                        benefitsLayout.addView(bulletPoint);
                    }
                    creditCardLayout.findViewById(2131362046).setOnClickListener(this);
                    break;
                default:
                    headerLayout.setVisibility(View.GONE);
                    image.setVisibility(View.GONE);
                    bindStatementSection(view, title);
                    break;
            }
            // These lines run for every non-pre-approved segment, so the header image and close
            // button always route to onClick. The title is taken from "extra_title".
            image.setOnClickListener(this);
            View closeButton = view.findViewById(2131362959);
            closeButton.setOnClickListener(this);
            TextView titleTextView = view.findViewById(2131364741);
            titleTextView.setText(getArguments().getString("extra_title"));
        }
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Credit-card segments return before any sizing, so they keep the window size set
        // elsewhere.
        if (segment.equalsIgnoreCase("CC")) return;
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            int width = (int) getResources().getDimension(2131165883);
            // The width is the full screen width in pixels minus a margin taken from a dimension
            // resource.
            int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels - width;
            if (segment.equalsIgnoreCase("TERMINSURANCEMAX")) {
                // The integer division happens before the multiplication. A width of 1005 gives
                // 1005 / 10 * 6 = 600, so the height is action bar + 600 + 400.
                int heigth = screenWidth / 10 * 6;
                window.setLayout(screenWidth, CommonUtils.getActionBarHeight(getContext()) + heigth + 400);
            } else if (mSubProductModel != null && mSubProductModel.isPreApprovedOffer()) {
                // Pre-approved cards get 800 extra pixels and other pre-approved products get 700,
                // both on top of 60% of the width plus the action bar.
                if (mSubProductModel.getProductType().equals("CC")) {
                    int heigth = screenWidth / 10 * 6;
                    window.setLayout(screenWidth, CommonUtils.getActionBarHeight(getContext()) + heigth + 800);
                } else {
                    int heigth = screenWidth / 10 * 6;
                    window.setLayout(screenWidth, CommonUtils.getActionBarHeight(getContext()) + heigth + 700);
                }
            } else if (segment.equalsIgnoreCase("HLBT")
                    || segment.equalsIgnoreCase("PLBT")
                    || segment.equalsIgnoreCase("BLBT")) {
                // For the balance-transfer segments, a width of 1000 gives 1000 / 7 * 5 = 710 plus
                // the action bar. Any segment not listed keeps its default size.
                int heigth = screenWidth / 7 * 5;
                window.setLayout(screenWidth, CommonUtils.getActionBarHeight(getContext()) + heigth);
            }
        }
    }

    public final String getActionText(SubProductModel model) {
        // The default text comes from a string resource. It is replaced only by a payload text
        // from a qualifying action item.
        String text = getString(2131886359);
        // The first non-null list wins, in the order carousel, form submit, quote apply, app
        // journey. A non-null but empty list stops the fallback and leaves the default text.
        List<ActionItemModel> actionItemModels = model.getAction().getCarouselAction();
        if (actionItemModels == null)
            actionItemModels = model.getAction().getFormSubmitAction();
        if (actionItemModels == null)
            actionItemModels = model.getAction().getQuoteApplyAction();
        if (actionItemModels == null)
            actionItemModels = model.getAction().getAppJourney();

        if (actionItemModels != null && !actionItemModels.isEmpty()) {
            // The loop does not break, so when several items have supported sites and payload
            // text, the last one wins.
            for (ActionItemModel actionItemModel : actionItemModels) {// check supported platform
                List<String> supportedSites = actionItemModel.getSupportedSites();
                if (supportedSites != null && !supportedSites.isEmpty()) {
                    PayloadModel payloadModel = actionItemModel.getPayload();
                    if (payloadModel != null && !TextUtils.isEmpty(payloadModel.getText()))
                        text = payloadModel.getText();
                }
            }
        }
        return text;
    }


    public final void bindStatementSection(View view, String title) {
        // The statement section reads "renderImage" and "statementText" from the arguments and
        // reads the product name, sub-product type and cashback from mSubProductModel.
        View statementSection = view.findViewById(2131363175);
        TextView tagTextTextView = statementSection.findViewById(2131364375);
        TextView cashBackText = statementSection.findViewById(2131362826);
        ImageView cashBackIv = view.findViewById(2131362195);

        statementSection.setVisibility(View.VISIBLE);

        TextView productName = statementSection.findViewById(2131364376);
        productName.setText(title);
        String imageUrl = getArguments().getString("renderImage");
        ImageView cardImage = statementSection.findViewById(2131363086);
        ImageLoader.withActivity(getActivity()).load(imageUrl).into(cardImage);
        String plantext = getArguments().getString("statementText");
        LinearLayout bullet_layout = statementSection.findViewById(2131363174);
        // At most three "^^"-separated parts become bullets. "a^^b^^c^^d" shows a, b and c, and
        // text without "^^" shows as a single bullet.
        String[] splitArray = plantext.split("\\^\\^");
        int numberOfBullets = splitArray.length > 2 ? 3 : splitArray.length;
        for (int i = 0; i < numberOfBullets; i++) {
            TextView bulletPoint = (TextView) LayoutInflater.from(getActivity()).inflate(2131558557, null);
            bulletPoint.setMaxLines(2);
            // The HTML rupee entity is replaced with the rupee sign character, because the text is
            // set as plain text.
            bulletPoint.setText(splitArray[i].replace("&#8377;", "\u20b9"));
            bullet_layout.addView(bulletPoint);
        }
        statementSection.findViewById(2131362046).setOnClickListener(this);
        // The same id also opens the offer in onClick, so this button both carries the action text
        // and launches the offer.
        Button cta = statementSection.findViewById(2131362046);
        cta.setText(getActionText(mSubProductModel));
        tagTextTextView.setText(mSubProductModel.getProductName());
        statementSection.findViewById(2131362050).setOnClickListener(this);
        Context context = requireContext();
        // tag colour per sub-product type
        int resId = 2131099755;
        switch (mSubProductModel.getSubProductType()) {
            case "FIXEDDEPOSIT":
            case "BROKERING":
                resId = 2131099855;
                break;
            case "LAP":
                resId = 2131099756;
                break;
            case "CREDITADVISOR":
                resId = 2131100286;
                break;
            case "STEPUPCARD":
                resId = 2131099781;
                break;
            case "BL":
            case "PLBL":
                resId = 2131100303;
                break;
            case "HLBT":
                resId = 2131100239;
                break;
            case "CC":
                resId = 2131100045;
                break;
            case "PL":
                resId = 2131100044;
                break;
            case "ULIP":
                resId = 2131100046;
                break;
            case "LIFEINSURANCE":
            case "LIFEINSURANCEMAX":
            case "TERMINSURANCE":
            case "HEALTHINSURANCE":
            case "TERMINSURANCEMAX":
            case "HEALTHINSURANCEMAX":
                resId = 2131099755;
                break;
        }

        int mergedColor = ContextCompat.getColor(context, resId);
        // An alpha of 25 out of 255 gives a fill at about 10% opacity in the tag colour. The tag
        // text itself uses the full colour over that fill.
        int lighterFurtherColor = ColorUtils.setAlphaComponent(mergedColor, 25);
        float toPixels = getResources().getDimension(2131165819);
        // A single dimension is used for all four corners, so the tag background is a uniformly
        // rounded rectangle.
        ShapeAppearanceModel model = ShapeAppearanceModel.builder().setAllCornerSizes(toPixels).build();

        MaterialShapeDrawable drawable = new MaterialShapeDrawable(model);
        drawable.setFillColor(ColorStateList.valueOf(lighterFurtherColor));
        ViewCompat.setBackground(tagTextTextView, drawable);

        tagTextTextView.setTextColor(mergedColor);
        String desc = getResources().getString(2131887991, AppPrefs.INSTANCE.getUserName());
        SpannableString spannableText = new SpannableString(desc);
        // The bold span covers the characters from length minus 30 up to length minus 13. In a
        // 60-character string, that is indices 30 through 46.
        spannableText.setSpan(new StyleSpan(Typeface.BOLD), desc.length() - 30, desc.length() - 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        cashBackText.setText(spannableText);
        CardivalOffer cashbackOffer = mSubProductModel.getCashbackOffer();
        // The cashback image is loaded and shown only when an active cashback offer exists.
        // Otherwise the view keeps its layout visibility.
        if (cashbackOffer != null && cashbackOffer.getActive()) {
            ImageLoader.withContext(getContext()).load(cashbackOffer.getImage()).into(cashBackIv);
            cashBackIv.setVisibility(View.VISIBLE);
        }
    }

    public final void addBulletPoints(View view, List<String> list) {
        // The count is the list size capped at three: five items give three rows, two give two,
        // and an empty list adds nothing.
        int numberOfBullets = list.size() > 2 ? 3 : list.size();
        for (int i = 0; i < numberOfBullets; i++) {
            LinearLayoutCompat bulletPointLayout = (LinearLayoutCompat) LayoutInflater.from(getActivity()).inflate(2131558558, null);
            TextView bulletPoint = bulletPointLayout.findViewById(2131364727);
            bulletPoint.setMaxLines(2);
            String data = list.get(i);
            // Null entries skip the entity replacement and are set as they are.
            if (data != null) {
                data = data.replace("&#8377;", "\u20b9");
            }
            bulletPoint.setText(data);
            // Rows are appended to whatever the points container already holds, so calling this
            // twice on the same view adds a second set.
            LinearLayout pointsLayout = view.findViewById(2131363169);
            pointsLayout.addView(bulletPointLayout);
        }
    }
}
