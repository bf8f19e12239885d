/*
 * Opens the score description for one CreditScoreV1 as a bottom sheet when its view is clicked. On
 * each click a new ScoreDescriptionFragment gets an arguments bundle holding the fragment's
 * current bureau type, the report as a Parcelable, the fragment mode and the dialog width flag. It
 * is then added through the dashboard's child fragment manager. This ties the sheet to the
 * dashboard's lifecycle instead of the activity's.
 */
package app.alerts;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.credit.observers.ScoreDescriptionFragment;

import com.pb.core.base.fragments.instanceBuilder.FragmentMode;
import com.calralia.paisabazar.calvafen.model.v1.CreditScoreV1;

public final class ShowBottomSheetClickListener implements View.OnClickListener {
    public final CreditScoreDashboardFragment fragment;
    public final CreditScoreV1 creditScoreV1;

    public ShowBottomSheetClickListener(CreditScoreDashboardFragment creditScoreDashboardFragment, CreditScoreV1 creditScoreV1) {
        this.fragment = creditScoreDashboardFragment;
        this.creditScoreV1 = creditScoreV1;
    }

    @Override
    public final void onClick(View view) {
        CreditScoreDashboardFragment.Companion companion2 = CreditScoreDashboardFragment.Companion;
        CreditScoreDashboardFragment creditScoreDashboardFragment = this.fragment;
        CreditScoreV1 creditScoreV1 = this.creditScoreV1;
        FragmentMode fragmentMode = FragmentMode.NORMAL;
        Bundle bundle = new Bundle();
        // The bureau type is read from the view model at click time, not when the listener is
        // built. The sheet therefore shows whatever bureau is current when the user taps.
        String str = creditScoreDashboardFragment.getViewModel().getBureauDetail().getCalvaFenType();
        bundle.putString("BUREAU_TYPE", str);
        bundle.putParcelable("CREDIT_SCORES_REPORT", creditScoreV1);
        // The mode stored in the arguments is BOTTOM_SHEET on every click.
        fragmentMode = FragmentMode.BOTTOM_SHEET;
        Fragment scoreDescriptionFragment = new ScoreDescriptionFragment();
        // Adds the fragment mode and the dialog width flag to the arguments bundle
        bundle.putParcelable("FRAGMENT_MODE", fragmentMode);
        bundle.putBoolean("WRAP_DIALOG_WIDTH", false);
        scoreDescriptionFragment.setArguments(bundle);
        FragmentManager childFragmentManager = creditScoreDashboardFragment.getChildFragmentManager();
        String simpleName = ScoreDescriptionFragment.class.getSimpleName();
        // Added in no view container (the sheet is a dialog). The fragment is tagged with its
        // class's simple name.
        childFragmentManager.beginTransaction().add(scoreDescriptionFragment, simpleName).commit();
    }
}
