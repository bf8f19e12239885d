/*
 * Shows a credit-score dialog for one bureau entry: status texts, a score number, a band label, a
 * trend icon, an optional score-change section and a credit-advisor banner. onAttach stores the
 * context. onCreateView then binds views, reads status, index and the score-change flag from the
 * arguments, and takes the profile from the host CreditReportActivity. It fills the status texts
 * first, then takes score and band from the arguments in the score state, or else from the
 * profile's bureau list at the index, hiding the score views when nothing usable is found. Last,
 * it binds score change through BureauUtils and shows or hides the advisor banner.
 */
package app.offers.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import app.dialog.FullWidthDialogFragment;

import com.jalsania.main.base.utils.AppInfoProvider;
import com.pb.module.bureau.BureauUtils;
import com.pb.util.LogoutUtil;
import com.melveTix.MainApplication;
import com.calralia.paisabazar.calvafen.activity.CreditReportActivity;
import com.calralia.paisabazar.calvafen.model.v1.BureauDetail;
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse;
import com.calralia.paisabazar.calvafen.model.v1.CreditScoreV1;
import com.calralia.paisabazar.calvafen.model.v1.ReportInformationV1;
import com.calralia.paisabazar.calvafen.model.v1.ScoreV1;

import java.util.ArrayList;
import java.util.HashMap;

import app.session.prefs.UserPrefs;
import ui.helpers.DrawableUtils;

public class CreditScoreFragment extends FullWidthDialogFragment implements View.OnClickListener {

    public AppCompatTextView title, message;
    public AppCompatButton back, action;
    public String status;
    /**
     * Even when bindScoreView succeeds, the score-change section and the see-all link stay hidden
     * unless this argument is true.
     */
    public boolean isScoreChangeAvailable;
    public View bandScoreTextContainer, scoreChangeContainer, root;
    public ImageView rsCircularBand;
    public TextView bandScoreText, ratingBand, seeAllResults;
    public CreditProfileResponse profileResponse;
    /**
     * Position in the profile's bureau list; Bundle.getInt gives 0 when FRAGMENT_INDEX is absent.
     */
    public int index;
    /**
     * Set in onAttach, which runs before onCreateView, and handed to BureauUtils.
     */
    public Context context;

    public CreditScoreFragment() {
        // Required empty public constructor
    }

    /**
     * Every click dismisses first. Only the back and action ids do more, so the full report view,
     * the see-all link and the advisor banner, which are also registered here, just close the
     * dialog. Back leaves the host only in the "Error" or retry state under CreditReportActivity.
     * Action logs out only in the logout state.
     */
    @Override
    public final void onClick(View view) {
        dismiss();
        if (R.id.offers_dialog_back_btn == view.getId()) {
            if ((status.equalsIgnoreCase("Error") || status.equalsIgnoreCase(getString(R.string.bureau_dialog_retry))) && getActivity() != null && getActivity() instanceof CreditReportActivity)
                getActivity().onBackPressed();
        } else if (R.id.offers_dialog_action_btn == view.getId() && status.equalsIgnoreCase(getString(R.string.status_logout))) {
            ((MainApplication) getActivity().getApplication()).trackEvent(getString(R.string.event_different_pan), null);
            new LogoutUtil(getActivity()).logoutAndMoveToLogin();
        }
    }


    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        root = inflater.inflate(R.layout.credp_score_dialog, container, false);

        CardView cardLayout = root.findViewById(R.id.score_card);
        back = root.findViewById(R.id.offers_dialog_back_btn);
        action = root.findViewById(R.id.offers_dialog_action_btn);
        Bundle b = getArguments();
        // The empty default keeps status non-null, so a missing key cannot make the
        // equalsIgnoreCase calls throw.
        status = b.getString(getString(R.string.services_status), "");
        // The host must be a CreditReportActivity for this cast; the profile itself may be null,
        // and each later block checks that.
        profileResponse = ((CreditReportActivity) getActivity()).creditProfile;
        index = b.getInt("FRAGMENT_INDEX");

        //Find View
        rsCircularBand = root.findViewById(R.id.credit_score_trend_icon);
        bandScoreText = root.findViewById(R.id.band_text);
        ratingBand = root.findViewById(R.id.ratings_band);
        bandScoreTextContainer = root.findViewById(R.id.score_band);
        scoreChangeContainer = root.findViewById(R.id.score_change);
        seeAllResults = root.findViewById(R.id.view_complete_report);
        View moreDetails = root.findViewById(R.id.full_report_view);
        seeAllResults.setText(getString(R.string.view_complete_report));
        moreDetails.setOnClickListener(this);

        isScoreChangeAvailable = b.getBoolean("isScoreChangeAvailable");

        title = root.findViewById(R.id.score_status);
        message = root.findViewById(R.id.score_status_info);
        back.setOnClickListener(this);
        action.setOnClickListener(this);
        // A failure here is printed, and the score and advisor steps below still run.
        try {
            setViewData(root);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // These defaults are displayed when nothing overrides them: a null profile or list, or a
        // report with no score object, leaves hasScore true, so "0" is shown with an empty band.
        String score = "0";
        String band = "";
        // score views are left untouched once they have been hidden
        boolean hasScore = true;
        // In the score state, score and band come straight from the arguments and the profile is
        // ignored.
        if (status.equalsIgnoreCase(getString(R.string.bureau_dialog_score_title))) {
            score = getArguments().getString(getString(R.string.services_credit_score));
            band = getArguments().getString(getString(R.string.services_credit_band));
        } else {
            if (profileResponse != null && profileResponse.getBureauList() != null) {
                ArrayList<BureauDetail> detailArrayList = profileResponse.getBureauList();
                if (detailArrayList.size() == 0) {
                    hideScoreViews();
                    hasScore = false;
                } else {
                    ReportInformationV1 report = detailArrayList.get(index).getResponse();
                    // Each link in the chain from response to score is null-checked, so a gap
                    // yields a null creditScore instead of an exception.
                    CreditScoreV1 creditScore = report != null && report.getCreditReportInformation() != null ? report.getCreditReportInformation().getScore() : null;
                    if (creditScore != null) {
                        ScoreV1 current = creditScore.getCurrent();
                        // A zero integer score counts as no score and hides the views even if a
                        // band exists; a non-zero score is shown through getScore(), not the int.
                        if (current != null && current.getIntScore() != 0) {
                            score = String.valueOf(current.getScore());
                            band = current.getScoreBandLabel();
                            // A score without a band label is also treated as unusable.
                            if (band == null) {
                                hideScoreViews();
                                hasScore = false;
                            }
                        } else {
                            hideScoreViews();
                            hasScore = false;
                        }
                    }
                }
            }
        }

        if (hasScore) {
            bandScoreText.setText(score);
            ratingBand.setText(band);
            //changing text size for longer text
            if (band.length() > 8) {
                ratingBand.setTextSize(2, 9);
            }

            // The first case-insensitive match picks icon and colour: very low and low point down,
            // very good or excellent point up in green_600, the good badge label is stable, and
            // any other label gets the up-black icon in green_400.
            if (band.equalsIgnoreCase(getString(R.string.band_very_low))) {
                rsCircularBand.setImageResource(R.drawable.icon_down);
                ratingBand.setTextColor(DrawableUtils.getColor(getActivity(), R.color.deep_orange_400));
            } else if (band.equalsIgnoreCase(getString(R.string.band_low))) {
                rsCircularBand.setImageResource(R.drawable.icon_down_black);
                ratingBand.setTextColor(DrawableUtils.getColor(getActivity(), R.color.red_400));
            } else if (band.equalsIgnoreCase(getString(R.string.band_very_good)) || band.equalsIgnoreCase(getString(R.string.band_excellent))) {
                rsCircularBand.setImageResource(R.drawable.icon_up);
                ratingBand.setTextColor(DrawableUtils.getColor(getActivity(), R.color.green_600));
            } else if (band.equalsIgnoreCase(getString(R.string.badge_cibil_band_good))) {
                rsCircularBand.setImageResource(R.drawable.icon_stable);
                ratingBand.setTextColor(DrawableUtils.getColor(getActivity(), R.color.light_green_400));
            } else {
                rsCircularBand.setImageResource(R.drawable.icon_up_black);
                ratingBand.setTextColor(DrawableUtils.getColor(getActivity(), R.color.green_400));
            }
        }

        //Score change
        if (profileResponse != null && profileResponse.getBureauList() != null && !profileResponse.getBureauList().isEmpty()) {
            ArrayList<BureauDetail> detailArrayList = profileResponse.getBureauList();
            try {
                // The bounds check keeps an out-of-range index from reaching get(); a null
                // response throws NullPointerException, which is caught and leaves the section as
                // it was.
                if (index < detailArrayList.size()) {
                    if (detailArrayList.get(index).getResponse().getCreditReportInformation() != null) {
                        boolean success = BureauUtils.Companion.bindScoreView(this.context, root, detailArrayList.get(index).getResponse().getCreditReportInformation().getScore());
                        if (success && isScoreChangeAvailable) {
                            scoreChangeContainer.setVisibility(View.VISIBLE);
                            seeAllResults.setVisibility(View.VISIBLE);
                            seeAllResults.setOnClickListener(this);
                        }
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        // With no profile, the advisor banner keeps its layout visibility. Otherwise it shows only
        // when the entry at index has an eligible credit advisor and the stored payment_done_ca
        // flag is false, and is hidden in every other case.
        if (profileResponse != null) {
            if (profileResponse.getBureauList() != null && profileResponse.getBureauList().size() > 0) {
                ArrayList<BureauDetail> detailArrayList = profileResponse.getBureauList();
                if (detailArrayList.get(index).getCreditAdvisor() != null && detailArrayList.get(index).getCreditAdvisor().getEligible()) {
                    if (!UserPrefs.getBoolean(getContext(), "payment_done_ca")) {
                        // The subscribe event, with source RR, is recorded each time the banner is
                        // shown, so once per view creation for an eligible user who has not paid.
                        HashMap attributes = new HashMap<>(java.util.Collections.singletonMap("source", "RR"));
                        ((MainApplication) getActivity().getApplicationContext()).trackEvent(getString(R.string.subscribe_ca_bottom), attributes);
                        root.findViewById(R.id.credit_advisor_layout).setVisibility(View.VISIBLE);
                        root.findViewById(R.id.credit_advisor_layout).setOnClickListener(this);
                    } else {
                        root.findViewById(R.id.credit_advisor_layout).setVisibility(View.GONE);
                    }
                } else {
                    root.findViewById(R.id.credit_advisor_layout).setVisibility(View.GONE);
                }
            } else {
                root.findViewById(R.id.credit_advisor_layout).setVisibility(View.GONE);
            }
        }
        // Outside taps close the dialog without calling onClick.
        getDialog().setCanceledOnTouchOutside(true);
        return root;
    }

    /**
     * Hides the score area and everything that depends on it; callers also clear hasScore so the
     * band and icon code skips these hidden views.
     */
    public final void hideScoreViews() {
        bandScoreTextContainer.setVisibility(View.GONE);
        seeAllResults.setVisibility(View.GONE);
        scoreChangeContainer.setVisibility(View.GONE);
    }

    /**
     * Uses the same status ladder as the status-only dialog, with two differences: the score state
     * takes ready-made title and message strings from the arguments, and the retry state also
     * reveals the credit report button inside the given root.
     */
    public final void setViewData(View root) {
        if (status.equalsIgnoreCase(getString(R.string.services_credp_status_fetch))) {
            title.setText(getString(R.string.services_score_fetching_title));
            message.setText(getString(R.string.services_score_fetching_message));
        } else if (status.equalsIgnoreCase(getString(R.string.services_credp_status_server_busy))) {
            title.setText(getString(R.string.services_server_busy_title));
            message.setText(getString(R.string.services_server_busy_message));
        } else if (status.equalsIgnoreCase(getString(R.string.bureau_status_invalid_mobile))) {
            title.setText(getString(R.string.bureau_dialog_invalid_mobile_title));
            message.setText(getString(R.string.bureau_dialog_invalid_mobile_message));
        } else if (status.equalsIgnoreCase(getString(R.string.bureau_status_invalid_request))) {
            title.setText(getString(R.string.bureau_status_invalid_request));
            message.setText(getString(R.string.bureau_dialog_invalid_request_message));
        } else if (status.equalsIgnoreCase(getString(R.string.bureau_dialog_score_title))) {
            title.setText(getArguments().getString(getString(R.string.services_credit_score_message)));
            message.setText(getArguments().getString(getString(R.string.services_credit_band_message)));
        } else if (status.equalsIgnoreCase("Error")) {
            title.setText("Please retry after few minutes");
            message.setText(getString(R.string.bureau_generic_error));
        } else if (status.equalsIgnoreCase(getString(R.string.status_logout))) {
            action.setVisibility(View.VISIBLE);
            back.setText(getString(R.string.close));
            action.setText(getString(R.string.logout));
            title.setText(getString(R.string.score_information_fetching));
            message.setText(getArguments().getString(getString(R.string.services_credit_band)));
        } else if (status.equalsIgnoreCase(getString(R.string.send_mail))) {
            title.setText(getString(R.string.score_information_fetching));
            message.setText(getString(R.string.bureau_generic_error));
            // The appended address must stay 20 characters long to match both span offsets below.
            String text = getString(R.string.services_error_send_email_portal) + "help@lenders.example";
            Spannable wordtoSpan = Spannable.Factory.getInstance().newSpannable(text);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public final void onClick(@NonNull View widget) {
                    dismiss();
                    try {
                        startActivity(new android.content.Intent(android.content.Intent.ACTION_SENDTO, android.net.Uri.parse("mailto:help@lenders.example")));
                    } catch (android.content.ActivityNotFoundException e) {
                        // No app on the device handles mail links; the tap does nothing.
                    }
                }

            };
            // the last 20 characters are the e-mail address
            wordtoSpan.setSpan(clickableSpan, text.length() - 20, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            wordtoSpan.setSpan(new ForegroundColorSpan(Color.BLUE), text.length() - 20, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            message.setText(wordtoSpan);
            // Without this, the ClickableSpan never receives taps.
            message.setMovementMethod(LinkMovementMethod.getInstance());
        } else if (status.equalsIgnoreCase(getString(R.string.bureau_dialog_retry))) {
            title.setText(getString(R.string.bureau_dialog_title_fetching));
            message.setText(getString(R.string.bureau_dialog_fetching_info_summary));
            back.setText(getString(R.string.bureau_dialog_action_button));
            root.findViewById(R.id.credit_report_action_btn).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps the attaching context for the BureauUtils call made later in onCreateView.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
