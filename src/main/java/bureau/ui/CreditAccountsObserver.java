/*
 * Turns the ApiResult stream of the personal-info LiveData into UI steps for
 * CreditAccountsFragment. Loading shows a blocking dialog while the fragment has an activity.
 * Error or Success dismisses the dialog and detaches this observer, so at most one final result is
 * handled. Only Success passes its data to populateAccounts; Error shows nothing further.
 */
package bureau.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.pb.core.network.ApiResult;
import com.pb.core.network.BaseResponse;
import com.calralia.paisabazar.calvafen.model.v1.PersonalInfoResponseV1;

import app.ui.loading.LoadingDialog;

public final class CreditAccountsObserver implements Observer<ApiResult<BaseResponse<PersonalInfoResponseV1>>> {

    public final CreditAccountsFragment owner;
    /**
     * Kept so onChanged can remove this observer from the same LiveData it is registered on.
     */
    public final LiveData<ApiResult<BaseResponse<PersonalInfoResponseV1>>> liveData;

    public CreditAccountsObserver(CreditAccountsFragment owner, LiveData<ApiResult<BaseResponse<PersonalInfoResponseV1>>> liveData) {
        this.owner = owner;
        this.liveData = liveData;
    }

    @Override
    public void onChanged(ApiResult<BaseResponse<PersonalInfoResponseV1>> bureauOfferWrapper) {
        if (bureauOfferWrapper instanceof ApiResult.Loading) {
            // The dialog needs an activity, so a Loading state that arrives while the fragment is
            // detached shows nothing.
            if (owner.getActivity() != null)
                LoadingDialog.controller.showWithMessage(owner.getActivity(), false, "");
        } else if (bureauOfferWrapper instanceof ApiResult.Error) {
            LoadingDialog.dismissLoading();
            liveData.removeObserver(this);
        } else if (bureauOfferWrapper instanceof ApiResult.Success) {
            LoadingDialog.dismissLoading();
            // Success is used as a raw type, so its data is cast unchecked to the expected
            // BaseResponse.
            owner.populateAccounts((BaseResponse<PersonalInfoResponseV1>) ((ApiResult.Success) bureauOfferWrapper).getData());
            liveData.removeObserver(this);
        }
    }
}
