package app.bureau.rectify2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import analytics2.BureauAnalytics;
import com.google.android.material.button.MaterialButton;
import com.pb.util.prefs.AppPrefs;
import com.melveTix.reactNative.PbReactNativeEntryActivity;
import com.calralia.paisabazar.myaccount.model.offers.QuoteModel;
import app.util4.CommonUtils;
import app.session.prefs.UserPrefs;
import app.analytics.AnalyticsParams;

/**
 * Click handler for a quote row's rectify button. It logs an analytics event, then opens the React
 * Native "rect_postsales" stack with the account details as extras.
 */
public final class RectifyClickListener implements View.OnClickListener {
    public final AccountQuoteAdapter.AccountViewHolder viewHolder;
    public final QuoteModel quote;
    public final MaterialButton button;

    public RectifyClickListener(AccountQuoteAdapter.AccountViewHolder accountViewHolder, QuoteModel quoteModel, MaterialButton materialButton) {
        this.viewHolder = accountViewHolder;
        this.quote = quoteModel;
        this.button = materialButton;
    }

    @Override
    public final void onClick(View view) {
        AccountQuoteAdapter.AccountViewHolder accountViewHolder = this.viewHolder;
        QuoteModel quoteModel = this.quote;
        MaterialButton materialButton = this.button;
        // The analytics event uses the row's context, while the launch below uses the button's
        // context.
        Context context = accountViewHolder.itemView.getContext();
        String accountId = String.valueOf(quoteModel.getAccountId());
        // the previous screen is the default owner id and no extra map is sent
        BureauAnalytics.BureauTracker.trackEvent(context, "buCreditPlusRectification", AnalyticsParams.ownerId, "check_resolution", "click",
                accountId, "clicked", null);
        Context context2 = materialButton.getContext();
        Bundle bundle = new Bundle();
        bundle.putString("bureauAccessToken", AppPrefs.INSTANCE.getBureauAuthCode());
        bundle.putString("accountId", quoteModel.getAccountId());
        bundle.putString("dateReported", quoteModel.getDateReported());
        bundle.putString("accountType", quoteModel.getAccountType());
        bundle.putString("accountNumber", quoteModel.getAccountNumber());
        bundle.putString("amountPastDue", quoteModel.getAmountPastDue());
        bundle.putString("accountName", quoteModel.getAccountName());
        bundle.putString("selected_language", CommonUtils.getLanguageName(UserPrefs.getSelectedLanguage(materialButton.getContext())));
        bundle.putInt("maxDpd", quoteModel.getMaxDpd());
        // A missing logo URL is passed to resolve as an empty string, so resolve always gets a
        // non-null argument.
        String bankLogoUrl = quoteModel.getBankLogoUrl();
        bundle.putString("bureauLogoUrl", bankLogoUrl == null ? "" : bankLogoUrl);
        // The stack name is a separate extra, and the bundle's keys are merged into the same
        // extras.
        Intent intent = new Intent(context2, PbReactNativeEntryActivity.class)
                .putExtra("REACT_NATIVE_STACK_NAME", "rect_postsales").putExtras(bundle);
        context2.startActivity(intent);
    }
}
