/*
 * Shows a status dialog whose title, message and buttons depend on a status string passed in the
 * fragment arguments. onCreateView binds the views into public fields, reads the status and then
 * calls setViewData, which picks texts by comparing the status case-insensitively against string
 * resources and a few literals. onClick reuses the same status to decide whether a button press
 * also leaves the host screen or logs the user out. The status must be read before setViewData or
 * onClick runs, and the views must be bound before setViewData writes to them.
 */
package app.offers.dialog;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import app.dialog.FullWidthDialogFragment;

import com.jalsania.main.base.utils.AppInfoProvider;
import com.pb.util.LogoutUtil;
import com.melveTix.MainApplication;
import com.calralia.paisabazar.calvafen.activity.CreditReportActivity;

import ui.helpers.DrawableUtils;

/**
 * Callers configure it only through the arguments bundle: a status entry and, for the score and
 * logout states, a credit band entry, both keyed by string resources.
 */
public class CreditReportStatusFragment extends FullWidthDialogFragment implements View.OnClickListener {
    public AppCompatTextView title, message;
    public AppCompatButton back, action;
    /**
     * Selects both the displayed texts and the button behaviour, and is always compared
     * case-insensitively.
     */
    public String status;

    public CreditReportStatusFragment() {
        // Required empty public constructor
    }

    /**
     * Every click closes the dialog first. Back also sends the host back, but only in the "Error"
     * or retry state and only under CreditReportActivity; a status of "error" passes that check.
     * Action acts only in the logout state.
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
        View view = inflater.inflate(R.layout.credp_score_information, container, false);
        CardView cardLayout = view.findViewById(R.id.score_card);
        back = view.findViewById(R.id.offers_dialog_back_btn);
        action = view.findViewById(R.id.offers_dialog_action_btn);
        // Read here because setViewData and onClick both dereference it.
        status = getArguments().getString(getString(R.string.services_status));
        title = view.findViewById(R.id.score_status);
        message = view.findViewById(R.id.score_status_info);
        // The title's background must be a GradientDrawable for this cast; its fill becomes deep
        // orange for every status.
        GradientDrawable drawable = (GradientDrawable) title.getBackground();
        drawable.setColor(DrawableUtils.getColor(getActivity(), R.color.deep_orange_default));
        back.setOnClickListener(this);
        action.setOnClickListener(this);
        // A failure is printed and the dialog still opens. For example, in the score state a
        // missing band still formats a title, but the switch on it throws, so the message keeps
        // its layout text.
        try {
            setViewData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tapping outside closes the dialog without reaching onClick, so no back navigation or
        // logout follows.
        getDialog().setCanceledOnTouchOutside(true);
        return view;
    }

    /**
     * The first case-insensitive match wins, and an unmatched status keeps the layout's texts.
     * Only the logout and retry branches change the buttons.
     */
    public final void setViewData() {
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
            title.setText(String.format(getString(R.string.bureau_dialog_score_message_title), getArguments().getString(getString(R.string.services_credit_band))));
            // Unlike the status checks, these labels are matched case-sensitively: "Good" misses
            // GOOD and falls to default, which shows the AVERAGE message.
            switch (getArguments().getString(getString(R.string.services_credit_band))) {
                case "VERY LOW":
                    message.setText(getString(R.string.bureau_message_unfortunately_score_low));
                    break;
                case "EXCELLENT":
                    message.setText(getString(R.string.bureau_message_score_excellent));
                    break;
                case "LOW":
                    message.setText(getString(R.string.bureau_message_score_poor));
                    break;
                case "GOOD":
                    message.setText(getString(R.string.bureau_message_score_good));
                    break;
                case "POOR":
                    message.setText(getString(R.string.bureau_message_score_very_poor));
                    break;
                case "AVERAGE":
                    message.setText(getString(R.string.bureau_message_score_average));
                    break;
                default:
                    message.setText(getString(R.string.bureau_message_score_average));
                    break;
            }
        } else if (status.equalsIgnoreCase("Error")) {
            title.setText("Please retry after few minutes");
            message.setText(getString(R.string.bureau_generic_error));
        } else if (status.equalsIgnoreCase(getString(R.string.status_logout))) {
            // Reveals the action button and relabels back as close; here the band argument carries
            // the message text itself.
            action.setVisibility(View.VISIBLE);
            back.setText(getString(R.string.close));
            action.setText(getString(R.string.logout));
            title.setText(getString(R.string.score_information_fetching));
            message.setText(getArguments().getString(getString(R.string.services_credit_band)));
        } else if (status.equalsIgnoreCase(getString(R.string.send_mail))) {
            title.setText(getString(R.string.score_information_fetching));
            message.setText(getString(R.string.bureau_generic_error));
            // The appended address must stay exactly 20 characters, or both setSpan offsets below
            // must change with it.
            String change = getString(R.string.services_error_send_email_portal) + "help@lenders.example";
            Spannable wordtoSpan = Spannable.Factory.getInstance().newSpannable(change);
            // A tap closes the dialog and asks the system for a mail app through ACTION_SENDTO
            // with a mailto URI.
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
            wordtoSpan.setSpan(clickableSpan, change.length() - 20, change.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            wordtoSpan.setSpan(new ForegroundColorSpan(Color.BLUE), change.length() - 20, change.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            message.setText(wordtoSpan);
            // Routes touches on the text to the ClickableSpan; without it the address is only
            // coloured.
            message.setMovementMethod(LinkMovementMethod.getInstance());
        } else if (status.equalsIgnoreCase(getString(R.string.bureau_dialog_retry))) {
            title.setText(getString(R.string.bureau_dialog_title_fetching));
            message.setText(getString(R.string.bureau_dialog_fetching_info_summary));
            // In this state onClick's back branch also leaves a CreditReportActivity host.
            back.setText(getString(R.string.bureau_dialog_action_button));
        }
    }
}
