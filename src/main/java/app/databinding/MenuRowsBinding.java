package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of the balance card (BalanceCardFragment.createBinding builds it): the bureau
 * frame, the details frame, the full-report and retry button frames, the dispute/footer row and
 * the two score texts read straight from the root. The footer row is also reachable as
 * footerRow1withActions, the name the card's observers use. getRoot returns the LinearLayoutCompat.
 */
public final class MenuRowsBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;
    @NonNull
    public final FrameContainerBinding bureauFrame;
    @NonNull
    public final DualFrameBinding detailsFired;
    @NonNull
    public final SingleButtonFrameBinding fullReport;
    @NonNull
    public final SingleButtonFrameAltBinding retryFrame;
    @NonNull
    public final ActionFooterBinding disputeRow;
    @NonNull
    public final ActionFooterBinding footerRow1withActions;
    @NonNull
    public final AppCompatTextView score;
    @NonNull
    public final AppCompatTextView cscore;

    public MenuRowsBinding(@NonNull LinearLayoutCompat rootView, @NonNull FrameContainerBinding bureauFrame, @NonNull DualFrameBinding detailsFired, @NonNull SingleButtonFrameBinding fullReport, @NonNull SingleButtonFrameAltBinding retryFrame, @NonNull ActionFooterBinding disputeRow, @NonNull AppCompatTextView score, @NonNull AppCompatTextView cscore) {
        this.rootView = rootView;
        this.bureauFrame = bureauFrame;
        this.detailsFired = detailsFired;
        this.fullReport = fullReport;
        this.retryFrame = retryFrame;
        this.disputeRow = disputeRow;
        this.footerRow1withActions = disputeRow;
        this.score = score;
        this.cscore = cscore;
    }

    @Override // viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
