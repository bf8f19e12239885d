/*
 * LiveData observer for the quote-detail request. Loading sets the view model's loading flag and
 * Error clears it. Success reads a map of quotes and, if the map is non-empty, passes the first
 * quote and its redirect URL to handleNextAction. The flag is cleared afterwards.
 */
package app.quote;

import androidx.lifecycle.Observer;

import com.google.gson.internal.LinkedTreeMap;
import com.pb.core.network.ApiResult;
import com.pb.core.network.BaseResponse;
import com.calralia.paisabazar.myaccount.model.offers.QuoteDetailModel;
import com.calralia.paisabazar.myaccount.model.offers.SubProductModel;

import kotlin.jvm.internal.Intrinsics;

public final class QuoteDetailObserver implements Observer {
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
        // A null emission passes the cast and matches no branch, leaving the loading flag
        // unchanged.
        ApiResult apiResult = (ApiResult) obj;
        Intrinsics.checkNotNullParameter(bureauOfferViewModel, "this$0");
        Intrinsics.checkNotNullParameter(subProductModel, "$subProduct");
        Intrinsics.checkNotNullParameter(userId, "$mUserId");
        Intrinsics.checkNotNullParameter(bureauType, "$bureauType");
        Intrinsics.checkNotNullParameter(creditScore, "$mCreditScore");
        if (apiResult instanceof ApiResult.Loading) {
            bureauOfferViewModel.getLoadingLiveData().setValue(Boolean.TRUE);
        }
        if (apiResult instanceof ApiResult.Success) {
            // The response is treated as a Gson LinkedTreeMap whose values are QuoteDetailModel
            // objects. Any other response type throws ClassCastException.
            LinkedTreeMap linkedTreeMap = (LinkedTreeMap) ((BaseResponse) ((ApiResult.Success) apiResult).getData()).getResponse();
            // A null or empty map skips handleNextAction, but the loading flag below is still
            // cleared.
            if (!(linkedTreeMap == null || linkedTreeMap.isEmpty())) {
                // Only the first quote in the response is used.
                QuoteDetailModel quoteDetailModel = (QuoteDetailModel) linkedTreeMap.get(linkedTreeMap.keySet().iterator().next());
                // A null entry passes both a null redirect URL and a null model. Gson's
                // LinkedTreeMap iterates in insertion order, so the first key is the first one
                // parsed.
                bureauOfferViewModel.handleNextAction(subProductModel, userId, bureauOfferViewModel.getActionQueue(), bureauType, creditScore, quoteDetailModel != null ? quoteDetailModel.getRedirectUrl() : null, quoteDetailModel);
            }
            // Cleared only after handleNextAction returns, so an exception from that call leaves
            // the flag true.
            bureauOfferViewModel.getLoadingLiveData().setValue(Boolean.FALSE);
        }
        if (apiResult instanceof ApiResult.Error) {
            bureauOfferViewModel.getLoadingLiveData().setValue(Boolean.FALSE);
        }
    }

    public QuoteDetailObserver(BureauOfferViewModel bureauOfferViewModel, SubProductModel subProductModel, String userId, String bureauType, String creditScore) {
        this.viewModel = bureauOfferViewModel;
        this.subProduct = subProductModel;
        this.userId = userId;
        this.bureauType = bureauType;
        this.creditScore = creditScore;
    }
}
