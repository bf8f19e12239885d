/*
 * Fills a contact-support screen: it greets the customer by the stored first name, shows the
 * application id from the host upload activity, and renders styled email and toll-free lines. One
 * click handler serves the back row, the phone line and the email line, telling them apart by view
 * id. The host must be an UploadDocActivity, since its userId and applicationId fields are read
 * directly.
 */
package bureau.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import app.fragments.BaseScreenFragment;
import com.jalsania.main.base.utils.AppInfoProvider;
import com.calralia.paisabazar.calvafen.activity.UploadDocActivity;
import com.calralia.paisabazar.calvafen.model.v1.BuCustomerProfile;
import app.session.prefs.UserPrefs;
import ui.helpers.DrawableUtils;

public class ContactSupportFragment extends BaseScreenFragment implements View.OnClickListener {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View contentView = inflater.inflate(R.layout.fragment_contact_support, container, false);
        BuCustomerProfile profile = UserPrefs.getCustomerProfile(getContext());

        // The greeting changes only when a stored profile has a non-empty first name; otherwise
        // the layout's text stays.
        if (profile != null && !TextUtils.isEmpty(profile.getFirstName())) {
            AppCompatTextView greetingView = contentView.findViewById(R.id.dear_text);
            greetingView.setText(new StringBuilder("Dear ").append(profile.getFirstName()).append(",").toString());
        }

        contentView.findViewById(R.id.back_layout).setOnClickListener(this);

        // An empty userId hides the application id row with INVISIBLE, which keeps its space in
        // the layout; otherwise the value shown is applicationId.
        if (TextUtils.isEmpty(((UploadDocActivity) getActivity()).userId)) {
            contentView.findViewById(R.id.view_applicationId).setVisibility(View.INVISIBLE);
        } else {
            AppCompatTextView idValueText = contentView.findViewById(R.id.id_value_text);
            idValueText.setText(((UploadDocActivity) getActivity()).applicationId);
        }

        AppCompatTextView emailView = contentView.findViewById(R.id.email_text);
        // Both contact lines are HTML with grey labels and underlined values, converted by
        // DrawableUtils.toSpanned.
        String emailStr = "<font color=#666666 >Email: </font><font color=#333333 ><u>info@company.example</u></font>";
        emailView.setText(DrawableUtils.toSpanned(emailStr));
        emailView.setOnClickListener(this);

        AppCompatTextView phoneView = contentView.findViewById(R.id.phone_text);
        String phoneStr = "<font color=#666666 >Toll Free Number: </font><font color=#333333 ><u>1800 000 0000</u></font>";
        phoneView.setText(DrawableUtils.toSpanned(phoneStr));
        phoneView.setOnClickListener(this);
        return contentView;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.back_layout) {
            // Back closes the whole host activity, not just this fragment.
            getActivity().finish();
        } else if (view.getId() == R.id.phone_text) {
            // The phone line only shows the toll-free message through AppInfoProvider; no dialer
            // is started.
            AppInfoProvider.showMessage(ContactSupportFragment.this.getActivity(), getString(R.string.toll_free_number));
        } else if (view.getId() == R.id.email_text) {
            String emailSubject = getResources().getString(R.string.auth_account_feedback_title);
            // SENDTO with a mailto URI offers the message to apps that handle mail links, with the
            // subject and an empty body passed as extras.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setType("message/rfc822");
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
            emailIntent.putExtra(Intent.EXTRA_TEXT, "");
            emailIntent.setData(Uri.parse("mailto:" + "mobileteam@company.example"));
            emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(emailIntent);
            } catch (ActivityNotFoundException e) {
                // No app on the device handles mail links; the tap does nothing.
            }
        }
    }
}
