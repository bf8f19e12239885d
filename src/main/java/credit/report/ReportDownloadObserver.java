/*
 * Handles each result of a credit-report download-token request for an EvreRo already in hand.
 * Loading shows the loading dialog and Error closes it and shows a toast. A Success with a
 * non-null token builds a CreditReportFileDownload through CreditReportDownloadArgs and shows it.
 * Unlike CreditProfileObserver, there is no payment-status check and no second dialog.
 */
package credit.report;

import android.app.Activity;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.pb.core.network.ApiResult;
import com.pb.core.network.BaseResponse;
import com.calralia.paisabazar.calvafen.downloadReport.fragment.CreditReportFileDownload;
import com.calralia.paisabazar.calvafen.downloadReport.models.TokenDownloadReport;
import com.calralia.paisabazar.calvafen.model.v1.BuCustomerProfile;
import com.calralia.paisabazar.calvafen.model.v1.EvreRo;

import calvafen.args.CreditReportDownloadArgs;

import app.ui.loading.LoadingDialog;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ReportDownloadObserver implements Observer {
    public final Activity activity;
    public final EvreRo evreRo;
    public final ArrayList filterList;
    public final int index;
    public final BuCustomerProfile profile;

    @Override
    public final void onChanged(Object obj) {
        CreditReportFileDownload service;
        ApiResult apiResult = (ApiResult) obj;
        Activity activity2 = this.activity;
        EvreRo evreRo2 = this.evreRo;
        ArrayList arrayList = this.filterList;
        int i = this.index;
        BuCustomerProfile buCustomerProfile = this.profile;
        // Fails at once if the activity, EvreRo or list captured at construction is null.
        Intrinsics.checkNotNullParameter(activity2, "$activity");
        Intrinsics.checkNotNullParameter(evreRo2, "$it");
        Intrinsics.checkNotNullParameter(arrayList, "$mMonthFFilterList");
        if (apiResult instanceof ApiResult.Success) {
            LoadingDialog.LoadingDialogController loadingDialogController = LoadingDialog.controller;
            loadingDialogController.dismissDialog();
            BaseResponse baseResponse = (BaseResponse) ((ApiResult.Success) apiResult).getData();
            TokenDownloadReport tokenDownloadReport = (TokenDownloadReport) baseResponse.getResponse();
            if (tokenDownloadReport != null) {
                // A missing response or a null token ends handling with only the loading dialog
                // closed.
                if ((tokenDownloadReport.getDownloadReportToken() != null ? tokenDownloadReport : null) != null) {
                    
                    CreditReportDownloadArgs createArgs = new CreditReportDownloadArgs();
                    createArgs.setEvreRo(evreRo2);
                    Object response = baseResponse.getResponse();
                    Intrinsics.checkNotNull(response);
                    createArgs.setToken(((TokenDownloadReport) response).getDownloadReportToken());
                    createArgs.setData(arrayList);
                    createArgs.setIndex(i);
                    String userId = buCustomerProfile.getUserId();
                    // A null user id throws here, so no dialog is shown.
                    Intrinsics.checkNotNull(userId);
                    createArgs.setUserId(userId);
                    createArgs.setApplicationId("");
                    // An empty application id and plan type 2 are the same values used on
                    // CreditProfileObserver's file-download path.
                    createArgs.setPlanType(2);
                    service = createArgs.build();
                    FragmentManager supportFragmentManager = ((AppCompatActivity) activity2).getSupportFragmentManager();
                    service.show(supportFragmentManager, "CreditReportFileDownload");
                    return;
                }
                return;
            }
            return;
        }
        LoadingDialog.LoadingDialogController loadingDialogController2 = LoadingDialog.controller;
        if (apiResult instanceof ApiResult.Loading) {
            // Uses the static showLoading here, not showWithMessage.
            LoadingDialog.LoadingDialogController.showLoading(activity2);
        } else if (apiResult instanceof ApiResult.Error) {
            loadingDialogController2.dismissDialog();
            Toast.makeText(activity2.getApplicationContext(), "Something went wrong!", 0).show();
        }
    }

    public ReportDownloadObserver(Activity activity2, EvreRo evreRo2, ArrayList arrayList, int i, BuCustomerProfile buCustomerProfile) {
        this.activity = activity2;
        this.evreRo = evreRo2;
        this.filterList = arrayList;
        this.index = i;
        this.profile = buCustomerProfile;
    }
}
