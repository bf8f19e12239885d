/*
 * Collects a PAN image, an address-proof type and an address-proof image, then uploads both and
 * submits a bureau application. onCreateView requests the asset options, and handleResponse fills
 * the address-proof spinner and stores the identity-proof type id. Tapping a document area stores
 * its name in UploadDocActivity.documentName and opens a camera-or-gallery chooser whose results
 * go to the activity; showPhoto later stores the image path by that name. Proceed validates the
 * inputs and runs a chain: address-proof upload, DocumentUploadCallback, uploadDocument2 for the
 * PAN, UploadAndApplyCallback, then "bureauApplication/applyWithAsset", whose success opens
 * ContactSupportFragment.
 */
package bureau.ui;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import app.adapters.DropdownAdapter;
import app.callback.SpinnerSelectionListener;
import app.fragments.BaseScreenFragment;
import app.ui.loading.LoadingDialog;
import bureau.controller.BureauController;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import app.image.ImageLoader;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import app.session.prefs.UserPrefs;
import retrofit2.Call;
import storage.ImageFileStorage;
import ui.helpers.DrawableUtils;

import com.jalsania.main.base.ui.widget.CustomLablledSpinner;
import com.jalsania.main.base.utils.MessageUtils;
import com.melveTix.MainApplication;
import com.calralia.base.controler.ApiBaseModule;
import com.calralia.base.controler.ApiRequest;
import com.calralia.base.controler.MultipartService;
import com.calralia.base.model.CommonSpinModel;
import com.calralia.paisabazar.calvafen.activity.UploadDocActivity;
import com.calralia.paisabazar.calvafen.model.v1.AssetModel;
import com.calralia.paisabazar.calvafen.model.v1.AssetResponse;
import com.calralia.paisabazar.calvafen.model.v1.BuCustomerProfile;
import com.calralia.paisabazar.calvafen.model.v1.CommonV1Data;

import java.io.File;
import java.util.ArrayList;

public class DocumentUploadFragment extends BaseScreenFragment  implements SpinnerSelectionListener, View.OnClickListener {

    public AppCompatImageView panImage, addressImage;
    public AppCompatTextView addressLabel, panLabel;
    public CustomLablledSpinner addressSpinner;
    /**
     * identityTypeId comes from the first identity-proof option, addressTypeId from the spinner,
     * and both paths from showPhoto; the chooser clears a path when it deletes that document's
     * file.
     */
    public String identityTypeId, addressTypeId, panPath, addressPath;
    /**
     * Asset ids returned by the two uploads, in upload order: address proof first, then PAN.
     */
    public ArrayList<String> assetIds;
    /**
     * Order matches the spinner after its placeholder row, which onSpinnerItemSelected relies on.
     */
    public ArrayList<com.calralia.paisabazar.calvafen.model.v1.AssetModel> addressProofs;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_document_upload, container, false);

        BuCustomerProfile customerProfile = UserPrefs.getCustomerProfile(getContext());
        // The greeting is replaced only when a first name is stored; otherwise the layout's own
        // text stays.
        if(customerProfile != null && !TextUtils.isEmpty(customerProfile.getFirstName())){
            ((AppCompatTextView)view.findViewById(R.id.txt_dear_customer)).setText(new StringBuilder("Dear ").append(customerProfile.getFirstName()).append(",").toString());
        }

        view.findViewById(R.id.pan_layout).setOnClickListener(this);
        view.findViewById(R.id.address_layout).setOnClickListener(this);
        view.findViewById(R.id.btn_proceed).setOnClickListener(this);

        panLabel = view.findViewById(R.id.pan_label);
        addressLabel = view.findViewById(R.id.address_label);
        panImage = view.findViewById(R.id.pan_img);
        addressImage = view.findViewById(R.id.address_img);
        addressSpinner = view.findViewById(R.id.address_proof_spin);

        addressSpinner.setHint("");
        addressSpinner.setClickListener(this);

        // The fragment is the controller's response target, so the options come back in the
        // "asset/options" case of handleResponse.
        BureauController controller = new BureauController(getActivity(), this);
        Context context = controller.context;
        controller.execute(new ApiRequest<>(context, "asset/options", controller.listener, null,
                ApiBaseModule.progressParams(context.getString(2131888727)), null, AssetResponse.class, false),
                controller.getHeaders(), "https://api2.service.example/BSP/api/v1/");

        ((MainApplication)getActivity().getApplicationContext()).trackEvent(getString(R.string.EVT_QUALITY_CREDIT_BU_DOCUMENT_UPLOAD), null);

        return view;
    }

    @Override
    public void onSpinnerItemSelected(Spinner spinner, int position){
        // Position 0 is the placeholder, so position p maps to addressProofs[p - 1]; for example,
        // position 2 selects addressProofs.get(1), and position 0 clears the choice.
        if(position > 0)
            addressTypeId = addressProofs.get(position - 1).assetTypeId;
        else
            addressTypeId = null;
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.pan_layout:
                ((UploadDocActivity)getActivity()).documentName = "PAN_Copy";
                showPhotoChooser();
                break;

            case R.id.address_layout:
                showPhotoChooser();
                ((UploadDocActivity)getActivity()).documentName = "Adress_proof_Copy";
                break;

            case R.id.btn_proceed:
                // Checks stop at the first missing input, so only one message is shown per tap:
                // PAN image, then address type, then address image.
                boolean valid = true;
                if(TextUtils.isEmpty(panPath)){
                    MessageUtils.showSnackbarShort(getActivity(), "Please Select Pan Card Image");
                    valid = false;
                }
                else if(TextUtils.isEmpty(addressTypeId)){
                    addressSpinner.setError("Please Select Address Proof type");
                    valid = false;
                }
                else if(TextUtils.isEmpty(addressPath)){
                    MessageUtils.showSnackbarShort(getActivity(), "Please Select Address proof Image");
                    valid = false;
                }
                if(valid) {
                    File file;
                    RequestBody userIdBody, assetTypeBody;
                    MultipartBody.Part body;

                    // A new list per proceed tap keeps ids from an earlier attempt out of this
                    // application.
                    assetIds = new ArrayList<>();
                    // The address proof goes first; its callback starts the PAN upload, so the two
                    // requests never run at the same time.
                    file = new File(addressPath);

                    userIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), ((UploadDocActivity) getActivity()).userId);
                    assetTypeBody = RequestBody.create(MediaType.parse("multipart/form-data"), addressTypeId);

                    String fileName = file.getName();
                    MediaType type = MediaType.get(getMimeType(Uri.fromFile(file)));
                    // Both uploads send the file under the form field "document", together with
                    // user id and asset type parts.
                    body = MultipartBody.Part.createFormData("document", fileName, RequestBody.create(file, type));

                    Call<ResponseBody> call = MultipartService.createDocUploadService().uploadDocument(userIdBody, assetTypeBody, body);
                    // The dialog shown here stays up through both uploads and is dismissed by
                    // whichever callback ends the chain.
                    LoadingDialog.controller.showWithMessage(getActivity(), false, "Uploading...");
                    call.enqueue(new DocumentUploadCallback(this));
                }
                break;
        }
    }

    // Uploads the PAN image once the address proof is stored; the apply call follows in UploadAndApplyCallback.
    public static void uploadDocument2(DocumentUploadFragment fragment) {
        // Static and given the fragment, so DocumentUploadCallback can call it; it uses the
        // identity-proof type id from the asset options and the same activity userId as the first
        // upload.
        File file = new File(fragment.panPath);

        RequestBody userIdBody = RequestBody.create(MediaType.parse("multipart/form-data"), ((UploadDocActivity) fragment.getActivity()).userId);
        RequestBody assetTypeBody = RequestBody.create(MediaType.parse("multipart/form-data"), fragment.identityTypeId);

        String fileName = file.getName();
        MediaType type = MediaType.get(fragment.getMimeType(Uri.fromFile(file)));
        MultipartBody.Part body = MultipartBody.Part.createFormData("document", fileName, RequestBody.create(file, type));

        MultipartService.createDocUploadService().uploadDocument(userIdBody, assetTypeBody, body).enqueue(new UploadAndApplyCallback(fragment));
    }

    /**
     * A content Uri asks the ContentResolver; any other Uri uses the extension. The callers pass
     * file Uris, so "pan.JPG" becomes "jpg", which MimeTypeMap maps to "image/jpeg", and a name
     * without an extension gives null.
     */
    public String getMimeType(Uri uri) {
        String mimeType = null;
        if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
            ContentResolver cr = getActivity().getContentResolver();
            mimeType = cr.getType(uri);
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
        }
        return mimeType;
    }

    /**
     * An empty path is ignored, and the stored documentName decides which path field and preview
     * get the image; any other name changes nothing.
     */
    public void showPhoto(final String path) {

        // The image is loaded with Glide's disk cache fully enabled.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);

        if (!path.equalsIgnoreCase("")) {
            if (((UploadDocActivity) getActivity()).documentName.equalsIgnoreCase("PAN_Copy")) {
                panPath = path;
                ImageLoader.with(getActivity()).asDrawable().load(new File(path)).apply(options).placeholder(R.drawable.app_img_loading).into(panImage);
                // The cross icon on the label marks that this document now has an image.
                panLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.loadThemedDrawable(getActivity(), R.drawable.ic_cross), null);
            }
            else if (((UploadDocActivity) getActivity()).documentName.equalsIgnoreCase("Adress_proof_Copy")) {
                addressPath = path;
                ImageLoader.with(getActivity()).asDrawable().load(new File(path)).apply(options).placeholder(R.drawable.app_img_loading).into(addressImage);
                addressLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.loadThemedDrawable(getActivity(), R.drawable.ic_cross), null);
            }
        }
    }

    public void showPhotoChooser() {
        final CharSequence[] items = {"Take Photo", "Choose from Gallery",
                "Cancel"};

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Add Photo!");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Any earlier file for this document is deleted before a camera or gallery choice,
                // but not on Cancel, so a new capture never shows a previous image.
                String currentDocument = ((UploadDocActivity) getActivity()).documentName;
                File file = ImageFileStorage.getImageFile(currentDocument);
                if (!items[item].equals("Cancel") && file.exists()) {
                    file.delete();
                    if (currentDocument.equalsIgnoreCase("PAN_Copy"))
                        panPath = null;
                    else if (currentDocument.equalsIgnoreCase("Adress_proof_Copy"))
                        addressPath = null;
                }

                if (items[item].equals("Take Photo")) {
                    // Without camera permission, this tap only requests it under code 10100 and
                    // does not open the camera, so the user must choose Take Photo again after
                    // granting.
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        FragmentActivity activity = getActivity();
                        if (activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 10100);
                        }
                    }
                    else {
                        FragmentActivity activity = getActivity();
                        String documentName = ((UploadDocActivity) getActivity()).documentName;
                        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                        // The capture intent is fired only when some app can handle it; otherwise
                        // the tap does nothing.
                        if (intent.resolveActivity(activity.getPackageManager()) != null) {
                            // The camera writes the photo into the document's file, shared through the app's FileProvider
                            File photoFile = ImageFileStorage.getImageFile(documentName);
                            intent.putExtra("output", FileProvider.getUriForFile(activity,
                                    activity.getApplicationContext().getPackageName() + ".provider", photoFile));
                            // Started from the activity, so the result with code 1888 goes to the
                            // activity rather than to this fragment.
                            activity.startActivityForResult(intent, 1888);
                        }
                    }

                } else if (items[item].equals("Choose from Gallery")) {
                    // The picked image comes back to the activity with code 1889.
                    getActivity().startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1889);
                } else if (items[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    @Override
    public void handleResponse(Object request, Object response, String apiPath) {
        // Paths match the controller requests exactly; any other path is ignored.
        switch (apiPath){
            case "asset/options":
                AssetResponse assetResponse = (AssetResponse)response;
                if(assetResponse != null && assetResponse.status) {
                    addressProofs = assetResponse.response.ADDRESS_PROOF;
                    // The identity-proof list must hold at least one option, since its first type
                    // id is used for the PAN upload.
                    identityTypeId = assetResponse.response.IDENTITY_PROOF.get(0).assetTypeId;

                    ArrayList<CommonSpinModel> adapterList = new ArrayList<>();
                    // The placeholder row shifts every option down by one, which is the offset
                    // onSpinnerItemSelected undoes; option labels show underscores as spaces, so
                    // X_Y appears as X Y.
                    adapterList.add(new CommonSpinModel(-1, "Select Address Proof type"));
                    for (AssetModel model : assetResponse.response.ADDRESS_PROOF) {
                        adapterList.add(new CommonSpinModel(1, model.name.replace("_", " ")));
                    }

                    DropdownAdapter<CommonSpinModel> spinnerAdapter = new DropdownAdapter<>(getActivity(), adapterList);
                    addressSpinner.setAdapter(spinnerAdapter);
                }
                break;

            case "bureauApplication/applyWithAsset":
                CommonV1Data commonV1Data = (CommonV1Data)response;
                if(commonV1Data != null && commonV1Data.status){
                    // Only a true status moves on to ContactSupportFragment; a false status leaves
                    // the user on this screen with no message.
                    setFragment(new ContactSupportFragment(), ContactSupportFragment.class.getSimpleName());
                }
                break;
        }
    }

    @Override
    public void handleErrorMessage(Object request, Object errorMessage, String apiPath) {
        // Errors from either controller request show the same snackbar, and only while the
        // fragment is attached.
        if(isAdded() && getActivity() != null)
            MessageUtils.showSnackbarShort(getActivity(), getString(R.string.MSG_SOME_ERROR_OCCURED));
    }

    @Override
    public void handleServerError(Object request, Object errorMessage, String apiPath) {
        if(isAdded() && getActivity() != null)
            MessageUtils.showSnackbarShort(getActivity(), getString(R.string.MSG_SOME_ERROR_OCCURED));
    }
}
