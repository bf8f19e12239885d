/*
 * LiveData observer for the quote-apply request. Loading sets the view model's loading flag and
 * Error clears it. Success clears the flag and, if a response body exists, passes its redirect URL
 * to handleNextAction together with the captured sub-product, user id, bureau type and credit
 * score.
 */
package app.quote;

import androidx.lifecycle.Observer;

import com.pb.core.network.ApiResult;
import com.pb.core.network.BaseResponse;
import com.calralia.paisabazar.myaccount.model.offers.SubProductModel;
import com.calralia.paisabazar.myaccount.model.offers.quotes.QuoteApplyResponseModel;

import kotlin.jvm.internal.Intrinsics;

public final class QuoteApplyObserver implements Observer {
    public final BureauOfferViewModel viewModel;
    public final SubProductModel subProduct;
    public final String userId;
    public final String bureauType;
    public final String creditScore;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        BureauOfferViewModel bureauOfferViewModel = this.viewModel;
        SubProductModel subProductModel = this.subProduct;
        String userId = this.userId;
        String bureauType = this.bureauType;
        String creditScore = this.creditScore;
        // A non-ApiResult value throws ClassCastException. A null value passes the cast but
        // matches none of the branches below, so nothing changes.
        ApiResult apiResult = (ApiResult) obj;
        // Every captured value is rechecked on each emission, and any null throws before the
        // loading flag is touched.
        Intrinsics.checkNotNullParameter(bureauOfferViewModel, "this$0");
        Intrinsics.checkNotNullParameter(subProductModel, "$subProduct");
        Intrinsics.checkNotNullParameter(userId, "$mUserId");
        Intrinsics.checkNotNullParameter(bureauType, "$bureauType");
        Intrinsics.checkNotNullParameter(creditScore, "$mCreditScore");
        if (apiResult instanceof ApiResult.Loading) {
            bureauOfferViewModel.getLoadingLiveData().setValue(Boolean.TRUE);
        }
        if (apiResult instanceof ApiResult.Success) {
            QuoteApplyResponseModel quoteApplyResponseModel = (QuoteApplyResponseModel) ((BaseResponse) ((ApiResult.Success) apiResult).getData()).getResponse();
            // The loader is cleared for every Success, before handleNextAction runs, the reverse of
            // the detail observer's order.
            bureauOfferViewModel.getLoadingLiveData().setValue(Boolean.FALSE);
            // With a null response, nothing more happens here.
            if (quoteApplyResponseModel != null) {
                String redirectUrl = quoteApplyResponseModel.getRedirectUrl();
                // A missing redirect URL becomes an empty string, so handleNextAction never
                // receives null here, unlike in the detail observer.
                if (redirectUrl == null) {
                    redirectUrl = "";
                }
                // The final argument, a quote detail, is always null from this observer.
                bureauOfferViewModel.handleNextAction(subProductModel, userId, bureauOfferViewModel.getActionQueue(), bureauType, creditScore, redirectUrl, null);
            }
        }
        if (apiResult instanceof ApiResult.Error) {
            bureauOfferViewModel.getLoadingLiveData().setValue(Boolean.FALSE);
        }
    }

    /**
     * Captures the view model and request context, which onChanged reads on every emission.
     */
    public QuoteApplyObserver(BureauOfferViewModel bureauOfferViewModel, SubProductModel subProductModel, String userId, String bureauType, String creditScore) {
        this.viewModel = bureauOfferViewModel;
        this.subProduct = subProductModel;
        this.userId = userId;
        this.bureauType = bureauType;
        this.creditScore = creditScore;
    }
}
