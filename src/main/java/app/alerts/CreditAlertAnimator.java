/*
 * Runs the credit-alert transition on the dashboard fragment. The flag picks the view that plays
 * the stay animation: the top layout when it is true, otherwise the card view. At the same time a
 * 500 ms integer animator counts from 0 up to 55 dp in pixels, and each update goes to a
 * HeightAnimationListener on the llCreditAlertDummyView layout. An AlertAnimatorListener, built
 * with the same fragment, view and flag, gets the animator's lifecycle events. Both the animator
 * and the loaded animation are stored on the fragment.
 */
package app.alerts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.calralia.paisabazar.R;

import app.databinding.LottieCardBinding;
import app.text.HeightAnimationListener;

import com.pb.core.utils.UtilExtensionsKt;

public final class CreditAlertAnimator implements Runnable {
    public final boolean showAlert;
    public final CreditScoreDashboardFragment fragment;

    public CreditAlertAnimator(boolean z, CreditScoreDashboardFragment creditScoreDashboardFragment) {
        this.showAlert = z;
        this.fragment = creditScoreDashboardFragment;
    }

    @Override
    public final void run() {
        boolean z = this.showAlert;
        CreditScoreDashboardFragment creditScoreDashboardFragment = this.fragment;
        CreditScoreDashboardFragment.Companion companion = CreditScoreDashboardFragment.Companion;
        View animatedView;
        if (z) {
            LottieCardBinding lottieCardBinding = (LottieCardBinding) creditScoreDashboardFragment.binding;
            animatedView = lottieCardBinding.topLayout;
        } else {
            LottieCardBinding lottieCardBinding = (LottieCardBinding) creditScoreDashboardFragment.binding;
            animatedView = lottieCardBinding.cardView;
        }

        LottieCardBinding lottieCardBinding = (LottieCardBinding) creditScoreDashboardFragment.binding;
        LinearLayoutCompat dummyView = lottieCardBinding.getRoot().findViewById(R.id.llCreditAlertDummyView);

        Context context = creditScoreDashboardFragment.requireContext();
        // The 55 dp is converted with the fragment's context and then cast to int, which drops any
        // fraction. For example, 55 dp at a density of 2.5 is 137.5 px, which becomes 137.
        int dp = (int) UtilExtensionsKt.dipToPx(55.0F, context);
        AlertAnimatorListener i_1 = new AlertAnimatorListener(creditScoreDashboardFragment, animatedView, z);
        ValueAnimator ofInt = ValueAnimator.ofInt(0, dp);
        ofInt.setDuration(500L);
        ofInt.addUpdateListener(new HeightAnimationListener(dummyView));
        ofInt.addListener(i_1);
        ofInt.start();
        creditScoreDashboardFragment.animator = ofInt;
        animatedView.startAnimation(creditScoreDashboardFragment.animation = AnimationUtils.loadAnimation(creditScoreDashboardFragment.requireContext(), R.anim.stay));
    }
}
