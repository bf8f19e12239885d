/*
 * Handles each result of a credit-report download-token request. Loading shows the shared loading
 * dialog, Error closes it and shows a toast, and Success closes it. When a success carries a token
 * and an EvreRo, it opens CreditReportFileDownload if the last payment status equals "success"
 * ignoring case, and CreditReportDownload otherwise. The values captured by the constructor fill
 * that dialog's arguments, and the activity must be an AppCompatActivity to show it.
 */
package credit.report;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.pb.core.base.fragments.instanceBuilder.FragmentMode;
import com.pb.core.network.ApiResult;
import com.pb.core.network.BaseResponse;
import com.calralia.paisabazar.calvafen.downloadReport.fragment.CreditReportDownload;
import com.calralia.paisabazar.calvafen.downloadReport.fragment.CreditReportFileDownload;
import com.calralia.paisabazar.calvafen.downloadReport.models.TokenDownloadReport;
import com.calralia.paisabazar.calvafen.model.v1.BuCustomerProfile;
import com.calralia.paisabazar.calvafen.model.v1.EvreRo;
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse;

import app.ui.loading.LoadingDialog;

import calvafen.args.CreditReportDownloadArgs;


import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;



public final class CreditProfileObserver implements Observer {
    public final Activity activity;
    public final CreditProfileResponse creditProfile;
    public final ArrayList filterList;
    public final int index;
    public final BuCustomerProfile profile;
    public final boolean journeyType;

    @Override
    public final void onChanged(Object obj) {
        CreditReportFileDownload service;
        ApiResult apiResult = (ApiResult) obj;
        Activity activity2 = this.activity;
        CreditProfileResponse creditProfileResponse = this.creditProfile;
        ArrayList arrayList = this.filterList;
        int i = this.index;
        BuCustomerProfile buCustomerProfile = this.profile;
        boolean z = this.journeyType;
        // Fails at once if the captured activity or list is null.
        Intrinsics.checkNotNullParameter(activity2, "$activity");
        Intrinsics.checkNotNullParameter(arrayList, "$mMonthFFilterList");
        if (apiResult instanceof ApiResult.Success) {
            LoadingDialog.LoadingDialogController loadingDialogController = LoadingDialog.controller;
            loadingDialogController.dismissDialog();
            BaseResponse baseResponse = (BaseResponse) ((ApiResult.Success) apiResult).getData();
            TokenDownloadReport tokenDownloadReport = (TokenDownloadReport) baseResponse.getResponse();
            // A success whose response or token is null, or whose profile has no EvreRo, does
            // nothing after closing the dialog.
            if (tokenDownloadReport != null) {
                TokenDownloadReport tokenDownloadReport2 = tokenDownloadReport.getDownloadReportToken() != null ? tokenDownloadReport : null;
                if (tokenDownloadReport2 != null && creditProfileResponse.getEvreRo() != null) {
                    EvreRo evreRo = creditProfileResponse.getEvreRo();
                    Intrinsics.checkNotNull(evreRo);
                    // "SUCCESS" or "success" leads to the file-download dialog. A null status, or
                    // another value such as "pending", falls through to CreditReportDownload.
                    if (evreRo.getLastPaymentDetails().getPaymentStatus() != null) {
                        EvreRo evreRo2 = creditProfileResponse.getEvreRo();
                        Intrinsics.checkNotNull(evreRo2);
                        if (kotlin.text.StringsKt.equals(evreRo2.getLastPaymentDetails().getPaymentStatus(), "success", true)) {
                            
                            // createService returns an Object that is cast to the args builder.
                            // The builder is filled with the EvreRo, token, list, index and user
                            // id, then build() makes the dialog.
                            Object createService = CreditReportFileDownload.ServiceFactory.createService();
                            EvreRo evreRo3 = creditProfileResponse.getEvreRo();
                            Intrinsics.checkNotNull(evreRo3);
                            ((CreditReportDownloadArgs) createService).setEvreRo(evreRo3);
                            Object response = baseResponse.getResponse();
                            Intrinsics.checkNotNull(response);
                            ((CreditReportDownloadArgs) createService).setToken(((TokenDownloadReport) response).getDownloadReportToken());
                            ((CreditReportDownloadArgs) createService).setData(arrayList);
                            ((CreditReportDownloadArgs) createService).setIndex(i);
                            String userId = buCustomerProfile.getUserId();
                            // A null user id throws here, before any dialog is shown, and the same
                            // holds on the other path.
                            Intrinsics.checkNotNull(userId);
                            ((CreditReportDownloadArgs) createService).setUserId(userId);
                            ((CreditReportDownloadArgs) createService).setApplicationId("");
                            ((CreditReportDownloadArgs) createService).setPlanType(2);
                            service = ((CreditReportDownloadArgs) createService).build();
                            FragmentManager supportFragmentManager = ((AppCompatActivity) activity2).getSupportFragmentManager();
                            service.show(supportFragmentManager, "CreditReportFileDownload");
                            return;
                        }
                    }
                    
                    // The journey flag is passed only on this path, inside the dialog's arguments
                    // bundle.
                    FragmentMode fragmentMode = FragmentMode.NORMAL;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("JOURNEY_TYPE", z);
                    EvreRo evreRo4 = creditProfileResponse.getEvreRo();
                    Intrinsics.checkNotNull(evreRo4);
                    bundle.putParcelable("EvreRo", evreRo4);
                    bundle.putString("APPLICATION_ID", "");
                    String userId2 = buCustomerProfile.getUserId();
                    Intrinsics.checkNotNull(userId2);
                    bundle.putString("USER_ID", userId2);
                    bundle.putInt("INDEX", i);
                    Object response2 = baseResponse.getResponse();
                    Intrinsics.checkNotNull(response2);
                    String downloadReportToken = ((TokenDownloadReport) response2).getDownloadReportToken();
                    // The token was already checked non-null above, so this check does not fail
                    // here.
                    Intrinsics.checkNotNullParameter(downloadReportToken, "token");
                    bundle.putSerializable("TOKEN", downloadReportToken);
                    bundle.putSerializable("DATA", arrayList);
                    CreditReportDownload creditReportDownload = new CreditReportDownload();
                    // The fragment mode and width flag go into the same bundle before
                    // setArguments.
                    bundle.putParcelable("FRAGMENT_MODE", fragmentMode); bundle.putBoolean("WRAP_DIALOG_WIDTH", false);
                            creditReportDownload.setArguments(bundle);
                    FragmentManager supportFragmentManager2 = ((AppCompatActivity) activity2).getSupportFragmentManager();
                    creditReportDownload.show(supportFragmentManager2, "CreditReportDownload");
                    return;
                }
                return;
            }
            return;
        }
        LoadingDialog.LoadingDialogController loadingDialogController2 = LoadingDialog.controller;
        // Loading shows the dialog with an empty message. Any other result type besides Error is
        // ignored.
        if (apiResult instanceof ApiResult.Loading) {
            loadingDialogController2.showWithMessage(activity2, false, "");
        } else if (apiResult instanceof ApiResult.Error) {
            loadingDialogController2.dismissDialog();
            Toast.makeText(activity2.getApplicationContext(), "Something went wrong!", 0).show();
        }
    }

    /**
     * The captured values are only read later, in onChanged.
     */
    public CreditProfileObserver(Activity activity2, CreditProfileResponse creditProfileResponse, ArrayList arrayList, int i, BuCustomerProfile buCustomerProfile, boolean z) {
        this.activity = activity2;
        this.creditProfile = creditProfileResponse;
        this.filterList = arrayList;
        this.index = i;
        this.profile = buCustomerProfile;
        this.journeyType = z;
    }
}
