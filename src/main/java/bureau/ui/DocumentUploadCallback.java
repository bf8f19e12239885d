/*
 * Retrofit callback for the first multipart upload, the address-proof image sent when the user
 * taps proceed. When the body parses with a true status, it records the returned asset id, logs an
 * analytics event and starts the PAN upload through DocumentUploadFragment.uploadDocument2,
 * leaving the loading dialog up. A false status, a parse failure or an exception dismisses the
 * dialog and shows an error snackbar while the fragment is attached. A non-2xx response only
 * dismisses the dialog.
 */
package bureau.ui;

import com.google.gson.Gson;
import com.melveTix.MainApplication;
import com.jalsania.main.base.utils.MessageUtils;
import com.calralia.paisabazar.calvafen.model.v1.UploadDocResponse;

import app.ui.loading.LoadingDialog;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DocumentUploadCallback implements Callback<ResponseBody> {
    public final DocumentUploadFragment fragment;

    public DocumentUploadCallback(DocumentUploadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // The dialog is dismissed even if the fragment is gone; the snackbar needs an attached
        // fragment and activity.
        LoadingDialog.dismissLoading();
        if(fragment.isAdded() && fragment.getActivity() != null)
            MessageUtils.showSnackbarShort(fragment.getActivity(), fragment.getString(R.string.MSG_SOME_ERROR_OCCURED));
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> apiResponse) {
        // A non-2xx reply ends the chain without a message, and the PAN upload is not attempted.
        if(!apiResponse.isSuccessful()){
            LoadingDialog.dismissLoading();
            return;
        }

        try {
            // The body is read before the attachment check; a null body or a read failure throws
            // and is handled in the catch block.
            String resString = apiResponse.body().string();
            if (fragment.isAdded() && fragment.getActivity() != null) {

                UploadDocResponse response = new Gson().fromJson(resString, UploadDocResponse.class);

                if (response != null && response.status) {

                    ((MainApplication) fragment.getActivity().getApplicationContext()).trackEvent(fragment.getString(R.string.EVT_QUALITY_CREDIT_BU_PAN_DOCUMENT_UPLOAD_SUCCESS), null);

                    // onClick created a fresh assetIds list just before this upload, so the
                    // address-proof id is its first entry.
                    fragment.assetIds.add(response.response.assetId);
                    // The loading dialog stays up here because the second upload continues the
                    // same operation.
                    DocumentUploadFragment.uploadDocument2(fragment);
                } else {
                    LoadingDialog.dismissLoading();
                    MessageUtils.showSnackbarShort(fragment.getActivity(), fragment.getString(R.string.MSG_SOME_ERROR_OCCURED));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(fragment.isAdded() && fragment.getActivity() != null) {
                LoadingDialog.dismissLoading();
                MessageUtils.showSnackbarShort(fragment.getActivity(), fragment.getString(R.string.MSG_SOME_ERROR_OCCURED));
            }
        }
    }


}
