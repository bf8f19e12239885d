/*
 * Shows a notice that the user's credit report application is already under process. It names the
 * reference id held by the hosting UploadDocActivity and greets the user by first name when a
 * stored profile has one. The close button finishes the host activity.
 */
package bureau.ui;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.fragments.BaseScreenFragment;
import com.jalsania.main.base.utils.AppUtils;
import com.calralia.paisabazar.calvafen.activity.UploadDocActivity;
import com.calralia.paisabazar.calvafen.model.v1.BuCustomerProfile;
import app.session.prefs.UserPrefs;
import ui.helpers.DrawableUtils;

public class SubmittedStatusFragment extends BaseScreenFragment implements View.OnClickListener{
    public AppCompatImageButton closeButton;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_status_submitted, container, false);
        this.closeButton = view.findViewById(R.id.navigation_back_button);
        // The cast requires the button background to be a GradientDrawable. Its color is set to
        // the app theme color.
        GradientDrawable bgShape = (GradientDrawable) closeButton.getBackground();
        bgShape.setColor(AppUtils.getColor(getActivity(), R.color.app_main_theme_color));
        this.closeButton.setOnClickListener(this);
        AppCompatTextView submittedDescTextView = view.findViewById(R.id.submittedDescTextView);
        // The cast requires the host to be UploadDocActivity. toSpanned turns the b tags around
        // the reference id into bold text.
        String desc = "You have already submitted your details to get your Free Credit Report and your application <b> (reference id - " + ((UploadDocActivity) getActivity()).applicationId + ")</b> is under process.";
        submittedDescTextView.setText(DrawableUtils.toSpanned(desc));
        BuCustomerProfile customerProfile = UserPrefs.getCustomerProfile(getContext());
        // Without a stored profile or a first name, the header keeps the layout's own text.
        if (customerProfile != null && !TextUtils.isEmpty(customerProfile.getFirstName())) {
            AppCompatTextView headerTextView = view.findViewById(R.id.headerTextView);
            headerTextView.setText("Dear " + customerProfile.getFirstName() + ",");
        }
        return view;
    }

    @Override
    public final void onClick(View v) {
        this.getActivity().finish();
    }
}
