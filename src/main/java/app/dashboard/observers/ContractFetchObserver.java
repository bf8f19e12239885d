/*
 * Handles the result of fetching contract data for the dashboard. On success it records a tracking
 * event, stores the contract version id in app prefs, and submits a contract approval built from
 * the fixed screen name, whose result a PbEventObserver watches. On failure it records a tracking
 * event that carries the exception message. Any other result does nothing.
 */
package app.dashboard.observers;

import androidx.lifecycle.Observer;

import com.pb.core.network.ApiResult;
import com.pb.core.network.Result;
import com.pb.core.pukar.model.ContractData;
import com.pb.core.pukar.model.PuckarContractDataResponse;
import com.pb.core.pukar.model.Response;
import com.pb.core.pukar.model.Response_;
import com.pb.module.home.viewmodel.DashboardHomeViewModel;
import com.pb.util.prefs.AppPrefs;

import kotlin.jvm.internal.Intrinsics;

public final class ContractFetchObserver implements Observer {

    public final DashboardHomeViewModel viewModel;

    public final String screenName;

    public ContractFetchObserver(DashboardHomeViewModel dashboardHomeViewModel) {
        this.viewModel = dashboardHomeViewModel;
        this.screenName = "App Dashboard Post Login";
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        String str;
        DashboardHomeViewModel this$0 = this.viewModel;
        String screenName = this.screenName;
        ApiResult it = (ApiResult) obj;
        if (it instanceof ApiResult.Success) {
            this$0.trackButtonClick("PuckarGetAPI", "SUCCESS");
            Response_ response_ = null;
            // The payload is nested: the Success data is a Result whose data is the contract
            // response, whose response wraps another response that holds the contract data.
            PuckarContractDataResponse puckarContractDataResponse = (PuckarContractDataResponse) ((Result) ((ApiResult.Success) it).getData()).getData();
            if (puckarContractDataResponse != null) {
                Response response = puckarContractDataResponse.getResponse();
                if (response != null) {
                    response_ = response.getResponse();
                }
            }
            // A null link anywhere in that chain leaves response_ null, and this check then throws
            // instead of going on.
            Intrinsics.checkNotNull(response_);
            ContractData contractData = response_.getContractData();
            // With no contract data or no version id, nothing is stored or submitted, though the
            // fetch was already tracked as a success.
            if (contractData != null && (str = contractData.getContractVersionId()) != null) {
                AppPrefs appPrefs = AppPrefs.INSTANCE;
                appPrefs.setContractVersionIdHomeTnC(str);
                this$0.trackButtonClick("PuckarSubmitAPI", "Triggered");
                // observeForever takes no lifecycle owner, so no lifecycle event detaches this
                // PbEventObserver.
                this$0.getPuckarRepository().addContractApproval(this$0.buildContractPayload(screenName)).observeForever(new PbEventObserver(this$0, 0));
            }
        } else if (it instanceof ApiResult.Error) {
            // For example, an exception with message timeout gives FAILURE:timeout, and a null
            // message gives FAILURE:null.
            this$0.trackButtonClick("PuckarGetAPI", new StringBuilder("FAILURE:").append(((ApiResult.Error) it).getEx().getMessage()).toString());
        }
    }
}
