/*
 * Builds a static intro page from resources and tells the hosting SwaperActivity when the page is
 * shown. onCreateView inflates the layout and fills the icon, title and description, keeping each
 * view in a public field. setUserVisibleHint reports the page as shown only when it becomes
 * visible to the user. init and setViewData have no work to do, since all content is fixed.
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

/**
 * Intro page with an icon, a title and a description.
 */
public class IntroFragment extends BaseFragment {
    public TextView titleView;
    public TextView descriptionView;
    public View rootView;
    public ImageView iconView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_intro, container, false);
        LinearLayout background = rootView.findViewById(R.id.bg);

        iconView = rootView.findViewById(R.id.iv_icon);
        titleView = rootView.findViewById(R.id.card_title);

        // The drawable is set as the icon view's background, not its image source, so it scales to
        // the view's bounds.
        iconView.setBackground(DrawableUtils.loadDrawable(getActivity(), R.drawable.ic_share_04));

        descriptionView = rootView.findViewById(R.id.card_description);
        titleView.setText(R.string.intro_header);
        descriptionView.setText(getString(R.string.intro_description));

        return rootView;
    }

    @Override
    public void init(View view) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // An instanceof test is false for a null activity, so this also covers a fragment that
            // is no longer attached; any other host is ignored.
            if (getActivity() instanceof SwaperActivity) {
                ((SwaperActivity) getActivity()).markShown(1);
            }
        }
    }

    @Override
    public void setViewData() {

    }

}
