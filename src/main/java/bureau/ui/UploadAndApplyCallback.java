/*
 * Retrofit callback for the second upload, the PAN image started by uploadDocument2. It dismisses
 * the loading dialog on every outcome. When the body parses with a true status, it appends the
 * returned asset id, so assetIds holds the address-proof id and then the PAN id. It then builds an
 * UploadDocRequest from the stored visitor and customer ids, the bureau journey's visit id, the
 * activity's user id and those asset ids. That request goes to "bureauApplication/applyWithAsset"
 * through a BureauController whose results go to the fragment's handleResponse.
 */
package bureau.ui;

import android.content.Context;

import com.google.gson.Gson;
import com.pb.core.models.AppJourneys;
import com.melveTix.MainApplication;
import com.melveTix.managers.vms.VisitAllocator;
import com.jalsania.main.base.utils.MessageUtils;
import com.calralia.base.controler.ApiBaseModule;
import com.calralia.base.controler.ApiRequest;
import com.calralia.paisabazar.calvafen.activity.UploadDocActivity;
import com.calralia.paisabazar.calvafen.model.v1.CommonV1Data;
import com.calralia.paisabazar.calvafen.model.v1.UploadDocRequest;
import com.calralia.paisabazar.calvafen.model.v1.UploadDocResponse;

import app.ui.loading.LoadingDialog;
import bureau.controller.BureauController;
import okhttp3.ResponseBody;
import app.session.prefs.UserPrefs;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UploadAndApplyCallback implements Callback<ResponseBody> {
    public final DocumentUploadFragment fragment;

    public UploadAndApplyCallback(DocumentUploadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        LoadingDialog.dismissLoading();
        if(fragment.isAdded() && fragment.getActivity() != null)
            MessageUtils.showSnackbarShort(fragment.getActivity(), fragment.getString(R.string.MSG_SOME_ERROR_OCCURED));
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> apiResponse) {
        // A non-2xx reply ends the chain with no message, so no application is submitted.
        if(!apiResponse.isSuccessful()){
            LoadingDialog.dismissLoading();
            return;
        }
        // Dismissed before the apply call, which is given its own progress parameters.
        LoadingDialog.dismissLoading();
        try {
            // A null body, an unreadable body or malformed JSON throws and falls to the catch
            // block, which shows an error only while the fragment is attached.
            String resString = apiResponse.body().string();
            if (fragment.isAdded() && fragment.getActivity() != null) {
                UploadDocResponse response = new Gson().fromJson(resString, UploadDocResponse.class);

                // A false status ends the chain silently, since the dialog is already gone and no
                // message is shown.
                if (response != null && response.status) {

                    ((MainApplication) fragment.getActivity().getApplicationContext()).trackEvent(fragment.getString(R.string.EVT_QUALITY_CREDIT_BU_ADDRESS_PROOF_DOCUMENT_UPLOAD_SUCCESS), null);

                    // Appended after the address-proof id stored by DocumentUploadCallback, giving
                    // two ids in upload order.
                    fragment.assetIds.add(response.response.assetId);

                    UploadDocRequest uploadDocRequest = new UploadDocRequest();
                    // The visit id is looked up for the bureau journey; the visitor and customer
                    // ids come from UserPrefs under the keys below.
                    uploadDocRequest.visitId = VisitAllocator.INSTANCE.findVisitId(AppJourneys.BUREAU.getJourney());
                    uploadDocRequest.visitorId = UserPrefs.getString(fragment.getContext(), "VISITOR_ID_BUREAU");
                    uploadDocRequest.customerId = UserPrefs.getString(fragment.getContext(), "bureau_customer_id");
                    uploadDocRequest.userId = ((UploadDocActivity)fragment.getActivity()).userId;
                    uploadDocRequest.assetIds = fragment.assetIds;

                    // The fragment is the listener, so the apply result reaches its
                    // "bureauApplication/applyWithAsset" case.
                    BureauController controller = new BureauController(fragment.getActivity(), fragment);
                    Context context = controller.context;
                    controller.execute(new ApiRequest<>(context, "bureauApplication/applyWithAsset",
                            controller.listener, uploadDocRequest,
                            ApiBaseModule.progressParams(context.getString(2131888727)), CommonV1Data.class),
                            controller.getHeaders(), "https://api2.service.example/BSP/api/v1/");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(fragment.isAdded() && fragment.getActivity() != null)
                MessageUtils.showSnackbarShort(fragment.getActivity(), fragment.getString(R.string.MSG_SOME_ERROR_OCCURED));
        }
    }
}
