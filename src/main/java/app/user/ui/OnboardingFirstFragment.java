/*
 * Shows the first onboarding page and reports it to the host. onCreateView inflates the shared
 * onboarding layout and fills its illustration, title and description from this page's resources.
 * Once the view exists, onViewCreated tells a SwaperActivity host that page index 0 has been
 * shown.
 */
package app.user.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.paisatracker.auth.activity.SwaperActivity;

import base.BaseFragment;
import ui.helpers.DrawableUtils;

public class OnboardingFirstFragment extends BaseFragment {

    public View rootView;
    public TextView descriptionText, titleText;
    public ImageView illustration;

    @Override
    public final void init(View rootView) {

    }

    @Override
    public final void setViewData() {

    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_onboarding_second, container, false);
        LinearLayout parent = rootView.findViewById(R.id.on_parent);
        illustration = rootView.findViewById(R.id.on_illustration);
        titleText = rootView.findViewById(R.id.on_title);
        // The picture is applied as the view's background, which Android stretches to the view's
        // bounds, rather than as its image content.
        illustration.setBackground(DrawableUtils.loadDrawable(getActivity(), R.drawable.onboarding_first));
        descriptionText = rootView.findViewById(R.id.on_description);
        titleText.setText(R.string.onboarding_first_title);
        descriptionText.setText(getString(R.string.onboarding_first_description));
        return rootView;
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The instanceof check lets the page live in any host; it reports nothing unless the
        // activity is a SwaperActivity.
        if(getActivity() instanceof SwaperActivity) {
            SwaperActivity activity = (SwaperActivity) getActivity();
            activity.markShown(0);
        }
    }

}
