/*
 * Routes three home and bureau clicks by kind. Kind 0 opens a fixed terms-and-conditions page in
 * the in-app web view from a banner. Kind 1 closes the advisory explainer. Any other kind switches
 * the offers screen's section through its shared credit score view model.
 */
package app.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.credit.offers.BureauOffersListFragment;

import com.pb.core.appWebView.ui.activity.AppWebViewActivity;
import com.pb.module.home.view.adapter.HomeBannerAdapter;
import com.melveTix.modules.bureau.ui.fragments.HowAdvisoryWorksFragment;

/**
 * kind picks the action. 0 needs a HomeBannerAdapter, 1 needs a HowAdvisoryWorksFragment, and any
 * other value needs a BureauOffersListFragment as target.
 */
public final class MultiActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MultiActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                HomeBannerAdapter homeBannerAdapter = (HomeBannerAdapter) this.target;
                Context context = homeBannerAdapter.context;
                new Bundle();
                AppWebViewActivity.ModuleProviderFactory factory = AppWebViewActivity.companion;
                Bundle bundle = new Bundle();
                // Unlike the banner-config route, this bundle carries both a fixed URL and a fixed
                // title, and the activity is started with the adapter's context.
                bundle.putString("URL", "https://www.lender.example/pl-rewards/terms-and-conditions");
                bundle.putString("TITLE", "Terms and Conditions");
                Intent intent = new Intent(context, AppWebViewActivity.class).putExtras(bundle);
                context.startActivity(intent);
                return;
            case 1:
                HowAdvisoryWorksFragment fragment = (HowAdvisoryWorksFragment) this.target;
                int initialTab = HowAdvisoryWorksFragment.INITIAL_TAB;
                // Closes the explainer without tracking anything.
                fragment.dismiss();
                return;
            default:
                BureauOffersListFragment offersFragment = (BureauOffersListFragment) this.target;
                BureauOffersListFragment.Companion companion = BureauOffersListFragment.Companion;
                // The offers screen's second section (state 1, the inventory offers) comes forward.
                offersFragment.sharedCreditScoreViewModel.postSelectedBureau(1);
                return;
        }
    }
}
