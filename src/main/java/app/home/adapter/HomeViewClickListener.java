/*
 * Handles two kinds of home-screen clicks, each needing a target and a product object. Kind 0
 * opens a banner's terms URL in the in-app web view. Any other kind forwards a bottom-bar product
 * to the bar's click listener.
 */
package app.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pb.core.appWebView.ui.activity.AppWebViewActivity;
import com.pb.module.home.view.adapter.HomeBannerAdapter;
import com.pb.module.home.view.model.HomePagerBannerItem;
import com.pb.module.home.view.model.HomeProduct;
import com.melveTix.modules.app.ui.widgets.BottomBarView;

public final class HomeViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    /**
     * Second object for the branch: a TnCConfig for kind 0, and a HomeProduct otherwise.
     */
    public final Object product;

    public HomeViewClickListener(Object target, Object product, int kind) {
        this.kind = kind;
        this.target = target;
        this.product = product;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                HomePagerBannerItem.TnCConfig tncConfig = (HomePagerBannerItem.TnCConfig) this.product;
                HomeBannerAdapter homeBannerAdapter = (HomeBannerAdapter) this.target;
                String url = tncConfig.getUrl();
                Context context = homeBannerAdapter.context;
                new Bundle();
                AppWebViewActivity.ModuleProviderFactory factory = AppWebViewActivity.companion;
                // The URL from the banner's config is the only extra, put under the URL key, and
                // the activity is started with the adapter's context.
                Bundle bundle = androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("URL", url));
                Intent intent = new Intent(context, AppWebViewActivity.class).putExtras(bundle);
                context.startActivity(intent);
                return;
            default:
                BottomBarView bottomBarView = (BottomBarView) this.target;
                HomeProduct homeProduct = (HomeProduct) this.product;
                int defaultInt = BottomBarView.DEFAULT_INT;
                BottomBarView.OnBottomBarClickListener bottomBarClickListener = bottomBarView.bottomBarClickListener;
                // Without a registered bottom-bar listener the click does nothing.
                if (bottomBarClickListener != null) {
                    // Only the product value taken from the HomeProduct is passed on, not the
                    // HomeProduct itself.
                    bottomBarClickListener.onProductClick(homeProduct.getProduct());
                    return;
                }
                return;
        }
    }
}
