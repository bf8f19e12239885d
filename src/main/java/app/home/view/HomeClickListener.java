/*
 * Serves three unrelated click actions from one listener type: caseId chooses the action, and
 * first and second carry the two objects that action needs, cast to that case's types. Case 0
 * closes the home terms panel, case 1 retries a paid report purchase from the upgrade failure
 * screen, and every other caseId forwards a salary bank to its adapter's click callback. Callers
 * must pair each caseId with arguments of the matching types, or the casts fail on click rather
 * than at construction.
 */
package app.home.view;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.MutableLiveData;
import androidx.viewbinding.ViewBinding;

import app.bureau.viewmodel.BureauRepoVM;
import app.bureau.viewmodel.PaymentTokenObserver;
import app.databinding.HomeFragmentBinding2;
import app.observers.ResultObserver2;
import app.premium.ui.UpgradePremiumFailureFragment;

import adapters.SalaryBankAdapter;

import com.pb.core.base.fragments.PbBaseFragment;
import com.pb.core.utils.ViewExtensionsKtKt;
import com.pb.module.bureau.repository.BureauRepository;
import com.pb.module.home.view.fragment.HomeFragment;
import com.pb.module.home.view.model.HomeBottomBanners;
import com.calralia.paisabazar.calvafen.model.v1.EvreRo;
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse;
import com.calralia.paisabazar.calvafen.model.v1.PaymentPlan;
import com.calralia.paisabazar.calvafen.model.v1.PaymentPlanHealth;
import com.calralia.paisabazar.calvafen.offer.model.SalaryBank;

import java.util.Collection;

public final class HomeClickListener implements View.OnClickListener {
    /**
     * Only 0 and 1 have their own branches; any other value falls through to the salary bank
     * action.
     */
    public final int caseId;
    public final Object first;
    public final Object second;

    /**
     * For case 0, first is the banners and second the home fragment; for case 1, the failure
     * fragment and the credit profile; otherwise the bank listener and the bank.
     */
    public HomeClickListener(Object obj, Object obj2, int i) {
        this.caseId = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String planName;
        // caseId selects which of the shared click handlers runs
        switch (this.caseId) {
            case 0:
                HomeBottomBanners homeBottomBanners = (HomeBottomBanners) this.first;
                PbBaseFragment homeFragment = (HomeFragment) this.second;
                HomeFragment.Companion companion = HomeFragment.Companion;
                Collection bannerList = homeBottomBanners.getBannerList();
                // With no banners, the whole group is hidden along with the terms panel; otherwise
                // only the panel is hidden so the banners stay visible.
                if (bannerList == null || bannerList.isEmpty()) {
                    ViewBinding vb2 = homeFragment.binding;
                    Group group = ((HomeFragmentBinding2) vb2).group;
                    ViewExtensionsKtKt.gone(group, false);
                    ViewBinding vb3 = homeFragment.binding;
                    ConstraintLayout constraintLayout = ((HomeFragmentBinding2) vb3).contentLayout;
                    ViewExtensionsKtKt.gone(constraintLayout, false);
                    return;
                }
                ViewBinding vb4 = homeFragment.binding;
                ConstraintLayout constraintLayout2 = ((HomeFragmentBinding2) vb4).contentLayout;
                ViewExtensionsKtKt.gone(constraintLayout2, false);
                return;
            case 1:
                UpgradePremiumFailureFragment upgradePremiumFailureFragment = (UpgradePremiumFailureFragment) this.first;
                CreditProfileResponse creditProfileResponse = (CreditProfileResponse) this.second;
                UpgradePremiumFailureFragment.Companion companion2 = UpgradePremiumFailureFragment.Companion;
                EvreRo evreRo = creditProfileResponse.getEvreRo();
                // Without an EvreRo on the profile the click does nothing at all, not even the log
                // call.
                if (evreRo != null) {
                    upgradePremiumFailureFragment.logCancelRetryClick("paidEvreRoReport");
                    PaymentPlan paymentPlan = evreRo.getPaymentPlan();
                    // The plan name sent for the token follows the GST flag: the with-GST plan
                    // when set, the without-GST plan otherwise.
                    if (paymentPlan.getWithGST()) {
                        PaymentPlanHealth paymentPlanWithGST = paymentPlan.getPaymentPlanWithGST();
                        planName = paymentPlanWithGST.getPlanName();
                    } else {
                        PaymentPlanHealth paymentPlanWithoutGST = paymentPlan.getPaymentPlanWithoutGST();
                        planName = paymentPlanWithoutGST.getPlanName();
                    }
                    BureauRepoVM viewModel = upgradePremiumFailureFragment.getViewModel();
                    MutableLiveData tokenResult = new MutableLiveData();
                    // Loading is raised before the token request starts.
                    viewModel.isLoading.setValue(Boolean.TRUE);
                    BureauRepository repositoryInstance = BureauRepository.instance;
                    // tokenResult is passed to PaymentTokenObserver and then observed by
                    // ResultObserver2, linking the token response back to the fragment; both use
                    // observeForever, so neither follows the fragment lifecycle.
                    viewModel.getBureauRepo().getPaymentToken(planName, false).observeForever(new PaymentTokenObserver(viewModel, tokenResult));
                    tokenResult.observeForever(new ResultObserver2(upgradePremiumFailureFragment, 7));
                    return;
                }
                return;
            default:
                SalaryBankAdapter.BankClickListener bankClickListener = (SalaryBankAdapter.BankClickListener) this.first;
                SalaryBank salaryBank = (SalaryBank) this.second;
                int i = SalaryBankAdapter.BankViewHolder.BANK_VIEW_TYPE;
                // Passes the bound bank to the listener's onClick function.
                bankClickListener.getOnClick().invoke(salaryBank);
                return;
        }
    }
}
