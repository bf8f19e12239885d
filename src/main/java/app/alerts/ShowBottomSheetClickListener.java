package app.alerts;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.m_2;

import app.credit.observers.ScoreDescriptionFragment;

import com.pb.core.base.fragments.instanceBuilder.FragmentMode;
import com.calralia.paisabazar.calvafen.model.v1.CreditScoreV1;

/**
 * Opens the score description for this one captured credit score as a bottom sheet over the
 * dashboard.
 */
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
        // The bureau type is read from the view model when the click happens, not when the
        // listener is built.
        String str = creditScoreDashboardFragment.getViewModel().getCreditReport().getCalvaFenType();
        bundle.putString("BUREAU_TYPE", str);
        bundle.putParcelable("CREDIT_SCORES_REPORT", creditScoreV1);
        fragmentMode = FragmentMode.BOTTOM_SHEET;
        Fragment scoreDescriptionFragment = new ScoreDescriptionFragment();
        // Adds the fragment mode and the dialog width flag to the arguments bundle
        scoreDescriptionFragment.setArguments(m_2.b(bundle, "FRAGMENT_MODE", fragmentMode, "WRAP_DIALOG_WIDTH", false));
        // Added through the dashboard's child fragment manager, so the sheet belongs to the
        // dashboard and goes away with it.
        FragmentManager childFragmentManager = creditScoreDashboardFragment.getChildFragmentManager();
        BackStackRecord backStackRecord = new BackStackRecord(childFragmentManager);
        String simpleName = ScoreDescriptionFragment.class.getSimpleName();
        // Container id 0 places the fragment in no view container. The fragment is tagged with its
        // class's simple name.
        backStackRecord.doAddOp(0, scoreDescriptionFragment, simpleName, 1);
        backStackRecord.e();
    }
}
