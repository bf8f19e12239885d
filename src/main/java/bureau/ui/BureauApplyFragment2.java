/*
 * Greets the user by the stored profile's first name and, when the Okay button is pressed, either
 * submits a bureau application or leaves for another screen. A request saved as JSON under
 * "bureau_request" is parsed with Gson and sent through BureauController, which reports back to
 * handleResponse with the tag "bureauApplication/apply". Without a saved request, a remote config
 * flag chooses between the React Native launcher and MyAccountActivity, and the activity finishes.
 * A successful reply stores the returned profile and navigates by bureau status, while a failed or
 * null reply returns to HomeActivity.
 */
package bureau.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.database.dao.BureauFlowController;
import app.fragments.BaseScreenFragment;
import bureau.controller.BureauController;
import launcher.ReactNativeLauncher;
import com.google.gson.Gson;
import com.pb.module.home.view.activity.HomeActivity;
import com.pb.util.remoteConfig.AppRemoteConfig;
import com.calralia.paisabazar.calvafen.activity.MyAccountActivity;
import com.calralia.paisabazar.calvafen.model.v1.BuCustomerProfile;
import com.calralia.paisabazar.calvafen.model.v1.BureauProfileRequest;
import com.calralia.paisabazar.calvafen.model.v1.BureauProfileResponse;
import app.session.prefs.UserPrefs;

public class BureauApplyFragment2 extends BaseScreenFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_bureau_apply_2, container, false);

        TextView titleTextView = rootView.findViewById(R.id.title);
        BuCustomerProfile buCustomerProfile = UserPrefs.getCustomerProfile(getActivity());
        // Without a stored profile the title keeps the text from the layout.
        if (buCustomerProfile != null) {
            titleTextView.setText(String.format(getString(R.string.bureau_dear_title), buCustomerProfile.getFirstName()));
        }
        rootView.findViewById(R.id.btnOkay).setOnClickListener(this);
        return rootView;

    }

    @Override
    public void onClick(View v) {
        String strBureauProfileRequest = UserPrefs.getString(getContext(), "bureau_request");
        BureauProfileRequest bureauProfileRequest = null;
        // A missing or empty stored string takes the redirect branch, so nothing is submitted.
        if (!TextUtils.isEmpty(strBureauProfileRequest)) {
            bureauProfileRequest = new Gson().fromJson(strBureauProfileRequest, BureauProfileRequest.class);
            // The fragment is passed as the callback, so the result of submitApplication arrives
            // in handleResponse below.
            BureauController controller = new BureauController(getContext(), this);
            controller.submitApplication(bureauProfileRequest);
        } else {
            if (AppRemoteConfig.INSTANCE.getShowBureauShortAuth()) {
                ReactNativeLauncher.launch(getActivity(), null);
            }else {
                Intent intent = new Intent(getActivity(), MyAccountActivity.class);
                intent.putExtra(getString(R.string.key_customer_profile), UserPrefs.getCustomerProfile(getActivity()));
                startActivity(intent);
            }
            // Runs after either redirect, so the host activity closes whichever screen was opened.
            getActivity().finish();
        }
    }


    @Override
    public void handleResponse(Object requestModel, Object responseModel, String tag) {
        // Only the apply tag is handled; any other tag passes through the switch with no effect.
        switch (tag) {
            case "bureauApplication/apply":
                BureauProfileResponse response = (BureauProfileResponse) responseModel;
                if (response != null && response.status) {
                    if (response.response != null && response.response.getCustomerProfile() != null) {
                        BuCustomerProfile customerProfile = response.response.getCustomerProfile();

                        // The returned profile is kept twice: as JSON in UserPrefs and through
                        // BureauFlowController.
                        String customerProfileResponse = new Gson().toJson(customerProfile);
                        UserPrefs.setCustomerProfile(getActivity(), customerProfileResponse);
                        BureauFlowController.saveCustomerProfile(getActivity(), customerProfile);
                    }

                    // If the reply has no bureau list, the activity stays open and no navigation
                    // happens, even though status was true.
                    if (response.response != null && response.response.getBureauList() != null) {
                        BureauFlowController.navigateByBureauStatus(getActivity(), response, 0, false);
                        getActivity().finish();
                    }
                } else {
                    // A null reply or a false status clears the campaign flag and opens
                    // HomeActivity with fragment_nevigation set to 0.
                    UserPrefs.setBoolean(getActivity(), "is_from_bu_campaign", Boolean.FALSE);
                    Intent intent = new Intent(getActivity(), HomeActivity.class);
                    intent.putExtra("fragment_nevigation", 0);
                    startActivity(intent);
                    getActivity().finish();
                }
                break;
        }
    }
}
