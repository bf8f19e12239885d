/*
 * Shows the second onboarding page. onCreateView inflates the same onboarding layout as the first
 * page and fills it with this page's illustration and text. setUserVisibleHint reports page index
 * 2 to a SwaperActivity host whenever the page becomes visible to the user.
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

public class OnboardingSecondFragment extends BaseFragment implements View.OnClickListener {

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
    public final void onClick(View view) {

    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_onboarding_second, container, false);

        LinearLayout parent = rootView.findViewById(R.id.on_parent);
        illustration = rootView.findViewById(R.id.on_illustration);
        titleText = rootView.findViewById(R.id.on_title);
        // As on the first page, the illustration is set as a stretched background rather than as
        // image content.
        illustration.setBackground(DrawableUtils.loadDrawable(getActivity(), R.drawable.onboarding_second));
        descriptionText = rootView.findViewById(R.id.on_description);
        descriptionText.setText(R.string.onboarding_second_description);
        titleText.setText(R.string.onboarding_second_title);
        return rootView;
    }


    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the fragment is attached; getActivity() is then null and
        // instanceof is false, so nothing is reported. Each later visible hint calls markShown
        // again with the same index.
        if (isVisibleToUser && getActivity() instanceof SwaperActivity) {
            SwaperActivity activity = (SwaperActivity) getActivity();
            activity.markShown(2);
        }
    }
}
