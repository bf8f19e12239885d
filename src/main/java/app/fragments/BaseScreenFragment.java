/*
 * Base for app screens that answers network and message callbacks with empty defaults and offers
 * shared helpers: a startup check that shows either a forced-update dialog or a one-time dashboard
 * banner, one-time tooltip display, a swipeable image banner, and fragment swaps with slide
 * animations. Back presses are delegated to backPressHandler, which a child ParentLinkedFragment
 * sets to itself in onStart, so a caller of onBackPressed learns whether a child consumed the
 * press. Saved state always gets one fixed entry before the superclass saves.
 */
package app.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import app.callback.LegacyStringListener;

import app.image.ImageLoader;

import app.overlay.CircleSpotlight;

import app.session.prefs.UserPrefs;

import callback.ResponseCallback;

import app.tooltip.TooltipArrowConfig;
import app.tooltip.TooltipOverlayConfig;

import app.ui3.SwipeDismissTouchListener;

import com.bumptech.glide.RequestBuilder;
import android.graphics.drawable.Drawable;
import com.jalsania.main.base.utils.AppInfoProvider;
import com.jalsania.main.base.utils.PreferenceUtils;
import com.jalsania.main.base.utils.TooltipHelper;
import com.pb.util.prefs.AppPrefs;
import com.pb.util.remoteConfig.AppRemoteConfig;

import solridor.SolriDorFragment;
import solridor.ForceUpdateDialogFragment;

public abstract class BaseScreenFragment extends Fragment
        implements ResponseCallback, LegacyStringListener {

    /**
     * Set by a child fragment in its onStart and null until then; onBackPressed treats null as not
     * consumed.
     */
    public BackPressHandler backPressHandler;


    @Override
    public void handleResponse(Object result, Object packet, String responseDetails) {

    }

    /**
     * Reads the minimum required version from remote config and compares it with the installed
     * version code; the dialog path and the banner path exclude each other.
     */
    public final void checkForceUpdateAndBanner() {
        int forceUpdateVersion = 0, currentVersion = 0;
        try {
            forceUpdateVersion = Integer.parseInt(AppRemoteConfig.INSTANCE.getForceUpdateVersion());
            currentVersion = AppInfoProvider.getVersionCode(getActivity());
        } catch (Exception e) {
            // Any failure here skips the forced update
            forceUpdateVersion = 0;
        }
        // Example: remote value "120" with version code 118 shows the non-cancelable update
        // dialog, while "118" or lower falls to the banner branch. An unparsable value also
        // reaches the banner branch, since both numbers then end up 0.
        if (forceUpdateVersion > currentVersion) {
            Bundle data = new Bundle();

            ForceUpdateDialogFragment fragment = new ForceUpdateDialogFragment();
            fragment.setArguments(data);

            fragment.setCancelable(false);
            fragment.showSafely(getActivity().getSupportFragmentManager(), fragment,
                    ForceUpdateDialogFragment.class.getName());
        } else {
            if (UserPrefs.getBoolean(getActivity(), "home_screen_banner")) {
                // The flag is cleared before the URL and remote switch are checked, so the banner
                // chance is spent even when nothing is shown.
                UserPrefs.putValue(getActivity(), "home_screen_banner", Boolean.FALSE);
                // An empty stored image URL or a disabled remote switch suppresses the banner.
                if (!AppPrefs.instance.getSolriDorImageUrl().equalsIgnoreCase("") && AppRemoteConfig.INSTANCE.getShowBannerOnDashboard()) {
                    Bundle data = new Bundle();
                    data.putString("dashboard_banner_image_url", AppPrefs.instance.getSolriDorImageUrl());

                    SolriDorFragment fragment = new SolriDorFragment();
                    fragment.setArguments(data);
                    fragment.showSafely(getActivity().getSupportFragmentManager(), fragment,
                            SolriDorFragment.class.getName());
                }
            }
        }
    }

    @Override
    public void handleErrorMessage(Object result, Object packet, String responseDetails) {

    }

    @Override
    public void handleServerError(Object result, Object packet, String responseDetails) {

    }

    public void onInitData() {

    }

    public void onRefreshData() {

    }

    public void updateTilte() {

    }

    @Override
    public final void onMessage(String json) {

    }

    public boolean onBackPressed() {
        // True only when a handler is registered and it reports the press as consumed.
        return ((backPressHandler != null) && backPressHandler.consumeBackPress());
    }

    public interface BackPressHandler {

        boolean consumeBackPress();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Returns an empty string when there are no arguments or the key is absent, so callers get no
     * null from these paths.
     */
    public final String getPreviousScreen() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return "";
        }
        return bundle.getString("previousScreen", "");
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // Adds a fixed entry before the superclass saves, so the saved bundle is never empty.
        bundle.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
        super.onSaveInstanceState(bundle);
    }

    /**
     * Does nothing when no child fragment has the tag. Otherwise it removes that fragment with
     * slide animations and commits asynchronously.
     */
    public final void removeChildFragment(String fragmentTag) {
        Fragment fragment = getChildFragmentManager().findFragmentByTag(fragmentTag);
        if (fragment == null) {
            return;
        }
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(com.calralia.paisabazar.R.anim.enter_from_right, com.calralia.paisabazar.R.anim.exit_to_right,
                com.calralia.paisabazar.R.anim.enter_from_right, com.calralia.paisabazar.R.anim.exit_to_right);
        fragmentTransaction.remove(fragment);
        fragmentTransaction.commit();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if ((isVisibleToUser)
                && (isResumed())) {
        }
    }

    /**
     * Runs at most once per stored flag: the flag is written before the tooltip is built, so a
     * failure while showing it is not retried.
     */
    public final void showTooltip(View silentPaySwitch, View scrollView) {
        if (!PreferenceUtils.getBoolean2(getActivity(), "is_tooltip_run")) {
            PreferenceUtils.putBoolean(getActivity(), "is_tooltip_run", true);

            TooltipHelper tooltipHelper =
                    new TooltipHelper(scrollView, silentPaySwitch, getString(2131888363), getString(2131888362), getActivity(), this);
            tooltipHelper.showPersistentTooltip(new CircleSpotlight(), new TooltipArrowConfig(), new TooltipOverlayConfig());
        }
    }

    /**
     * Does nothing, and leaves visibility untouched, unless status is true and url is non-null.
     * The shown banner can then be swiped away through callbacks that react to nothing.
     */
    public final void showImageBanner(View bannerView, boolean status, String url) {
        if (status && url != null) {
            bannerView.setVisibility(View.VISIBLE);

            bannerView.setOnTouchListener(new SwipeDismissTouchListener(bannerView, bannerView, new NoOpFragmentCallback()));
            ImageView imageView = bannerView.findViewById(2131362951);
            RequestBuilder<Drawable> requestBuilder = ImageLoader.with(getActivity())
                    .load(url)
                    .placeholder(2131232804)
                    .optionalCenterCrop();

            requestBuilder.into(imageView);
        }
    }


    /**
     * Swaps the fragment into the container of this fragment's own manager and records the
     * transaction on the back stack under the tag, so Back restores the previous fragment with the
     * reverse slide.
     */
    public final void setFragment(Fragment fragment, String tag) {

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(com.calralia.paisabazar.R.anim.slide_in_right, com.calralia.paisabazar.R.anim.slide_out_left,
                com.calralia.paisabazar.R.anim.slide_in_left, com.calralia.paisabazar.R.anim.slide_out_right);
        transaction.replace(2131362314, fragment, tag);
        transaction.addToBackStack(tag);
        transaction.commit();
    }
}
