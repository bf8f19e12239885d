/*
 * Turns each ApiResult emitted for a payment-token request into view-model state. Loading sets the
 * view model's isLoading flag to true, and Success and Error set it back to false. A success whose
 * PaymentTokenResponse carries a non-empty HTML form is also published to the response LiveData
 * given at construction.
 */
package app.bureau.viewmodel;

import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import com.pb.core.network.ApiResult;
import com.pb.core.network.BaseResponse;
import com.calralia.paisabazar.calvafen.downloadReport.models.PaymentTokenResponse;

public final class PaymentTokenObserver implements Observer
{
    public final BureauRepoVM viewModel;
    public final MutableLiveData response;

    public PaymentTokenObserver(BureauRepoVM bureauRepoVM, MutableLiveData response)
    {
        this.viewModel = bureauRepoVM;
        this.response = response;
    }

    @Override
    public final void onChanged(Object object)
    {
        BureauRepoVM viewModel = this.viewModel;
        MutableLiveData response = this.response;
        ApiResult apiResult = (ApiResult) object;

        // The three instanceof checks are independent; a result that matches none of them leaves
        // both LiveData values unchanged.
        if (apiResult instanceof ApiResult.Loading)
        {
            viewModel.isLoading.setValue(true);
        }
        if (apiResult instanceof ApiResult.Success)
        {
            viewModel.isLoading.setValue(false);
            BaseResponse baseResponse = (BaseResponse) ((ApiResult.Success) apiResult).getData();
            PaymentTokenResponse paymentTokenResponse = (PaymentTokenResponse) baseResponse.getResponse();
            if (paymentTokenResponse != null)
            {
                String htmlForm = paymentTokenResponse.getHtmlForm();
                // A success with a null response or a null or empty form clears the loading flag
                // but publishes nothing, so this observer never hands a response without a form to
                // observers.
                if (htmlForm != null && htmlForm.length() != 0) {
                    response.setValue(paymentTokenResponse);
                }
            }
        }
        if (apiResult instanceof ApiResult.Error)
        {
            viewModel.isLoading.setValue(false);
        }
    }
}
