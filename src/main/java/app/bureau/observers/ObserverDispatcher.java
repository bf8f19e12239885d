/*
 * One LiveData observer class serves several screens: the type given at construction picks which
 * branch of onChanged runs, and target is cast to the screen that branch expects. Type 0 handles a
 * PAN validation result on the bureau form, type 2 fills the no-hit bureau screen from a credit
 * profile, type 4 shows or hides the report landing screen's action buttons, and type 5 tracks a
 * dashboard dropdown change. Any other type does nothing. The emitted value must be of the type
 * the branch casts it to, or onChanged throws ClassCastException.
 */
package app.bureau.observers;

import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import bureau2.BureauViewModel;

import com.jalsania.main.base.utils.PreferenceUtils;
import com.pb.core.base.activity.PbBaseActivity;
import com.pb.core.base.fragments.PbBaseFragment;
import com.pb.core.base.fragments.instanceBuilder.FragmentMode;
import com.pb.core.network.ApiResult;
import com.pb.core.network.BaseResponse;
import com.pb.module.bureau.view.activity.BureauFormActivity;
import com.melveTix.modules.bureau.ui.fragments.NoHitBureauFragment;
import com.melveTix.modules.bureau.utils.ProductsEligibilityChecker;
import com.calralia.base.model.ShouldEnableSbmResponse;
import com.calralia.paisabazar.calvafen.downloadReport.activity.EvreRoLandingActivity;
import com.calralia.paisabazar.calvafen.model.PanValidationResponseModel;
import com.calralia.paisabazar.calvafen.model.v1.BuCustomerProfile;
import com.calralia.paisabazar.calvafen.model.v1.CreditAdvisorResponse;
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse;
import com.calralia.paisabazar.myaccount.ui.creditScore.viewmodel.MyAccountVM;

import bureau.ui.BureauDashboardFragment;

import app.databinding.ActionsBinding;
import app.databinding.ContentLayoutBinding;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import app.bureau.listeners.DuplicatePanFragment;

import mobilechange.MobileChangeBuilder;


import app.session.prefs.UserPrefs;

import androidx.viewbinding.ViewBinding;

public final class ObserverDispatcher implements Observer {
    // type selects which observer body runs, target is the object it acts on
    public final int type;
    /**
     * Both fields are final, so one instance keeps the same branch and screen for its whole life.
     */
    public final Object target;

    @Override
    public final void onChanged(Object it) {
        // str stays null and is used only as the fallback first name when the credit profile
        // carries no customer profile.
        String str = null;
        switch (type) {
            case 0: {
                BureauFormActivity activity = (BureauFormActivity) target;
                ApiResult apiResult = (ApiResult) it;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Success unwraps BaseResponse down to the validation model; a null model leaves
                // consent and the form untouched.
                if (apiResult instanceof ApiResult.Success) {
                    PanValidationResponseModel response = (PanValidationResponseModel) ((BaseResponse) ((ApiResult.Success) apiResult)
                            .getData()).getResponse();
                    if (response != null) {
                        BureauViewModel bureauViewModel = activity.bureauFormViewModel;
                        // If the view model was never assigned, this throws before consent is
                        // touched.
                        if (bureauViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("bureauFormViewModel");
                            throw null;
                        }
                        // Consent is set true while Loading and cleared again on Success or Error,
                        // so it stays true only while an answer is pending.
                        bureauViewModel.setConsent(false);
                        // A valid PAN goes straight to submitForm; otherwise the duplicate-PAN
                        // bottom sheet opens, prefilled with the typed mobile and PAN plus the
                        // masked old number and token from the response.
                        if (response.getValid()) {
                            activity.submitForm();
                        } else {
                            MobileChangeBuilder builder = new MobileChangeBuilder();
                            builder.withNewMobileNumber(((EditText) activity.findViewById(2131362597)).getText().toString());
                            builder.withOldMaskedNumber(response.getMobileNumber());
                            builder.withPanNumber(((EditText) activity.findViewById(2131362601)).getText().toString());
                            builder.withOldMobileToken(response.getMobileNumberToken());
                            builder.setMode(FragmentMode.BOTTOM_SHEET);
                            // The fragment tag is DuplicatePanFragment's simple name, while the
                            // sheet itself comes from MobileChangeBuilder.build().
                            builder.build().show(activity.getSupportFragmentManager(),
                                    DuplicatePanFragment.class.getSimpleName());
                        }
                    }
                } else if (apiResult instanceof ApiResult.Error) {
                    // A failed validation call still submits the form, then clears consent.
                    activity.submitForm();
                    BureauViewModel bureauViewModel = activity.bureauFormViewModel;
                    if (bureauViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bureauFormViewModel");
                        throw null;
                    }
                    bureauViewModel.setConsent(false);
                } else if (apiResult instanceof ApiResult.Loading) {
                    BureauViewModel bureauViewModel = activity.bureauFormViewModel;
                    if (bureauViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bureauFormViewModel");
                        throw null;
                    }
                    bureauViewModel.setConsent(true);
                }
                return;
            }
            // Type 1 (HomeFragment's icon with an R8-merged click listener) is no longer registered
            // by the rewritten HomeFragment; it falls to default.
            case 2: {
                NoHitBureauFragment noHitBureauFragment = (NoHitBureauFragment) target;
                CreditProfileResponse creditProfileResponse = (CreditProfileResponse) it;
                Intrinsics.checkNotNullParameter(noHitBureauFragment, "this$0");
                // A null or empty bureau list gives an empty band.
                Collection bureauList = creditProfileResponse.getBureauList();
                String band;
                if (bureauList != null && !bureauList.isEmpty()) {
                    CreditAdvisorResponse creditAdvisor = creditProfileResponse.getBureauList().get(0)
                            .getCreditAdvisor();
                    Collection rankFactors;
                    if (creditAdvisor != null) {
                        rankFactors = creditAdvisor.getRankFactors();
                    } else {
                        rankFactors = null;
                    }
                    // Rank factors are read twice: once to test for emptiness, then again in the
                    // short-circuit chain below, where each assignment happens only after the step
                    // before it was non-null.
                    CreditAdvisorResponse firstAdvisor;
                    List<HashMap<String, String>> rankFactorList;
                    HashMap<String, String> firstFactor;
                    // the band is the "criteria" entry of the first rank factor, empty if any step is missing
                    if (rankFactors == null || rankFactors.isEmpty()
                            || (firstAdvisor = creditProfileResponse.getBureauList().get(0).getCreditAdvisor()) == null
                            || (rankFactorList = firstAdvisor.getRankFactors()) == null
                            || (firstFactor = rankFactorList.get(0)) == null
                            || (band = firstFactor.get("criteria")) == null) {
                        band = "";
                    }
                } else {
                    band = "";
                }
                // Example: rank factors [{"criteria":"A"}] give band "A"; an empty list, a missing
                // advisor or a first factor without "criteria" gives "".
                noHitBureauFragment.setBureauBand(band);
                // The band is also saved under CA_EVENT_SCORE_BAND, read back through
                // getBureauBand so the stored value is the one the fragment holds.
                PreferenceUtils.putString(noHitBureauFragment.requireContext(), "CA_EVENT_SCORE_BAND", noHitBureauFragment.getBureauBand());
                ViewBinding viewBinding = noHitBureauFragment.binding;
                // checkNotNull throws when binding is null, so this branch may only run while the
                // fragment's binding is set.
                Intrinsics.checkNotNull(viewBinding);
                View content = ((ContentLayoutBinding) viewBinding).content;
                // The content block is shown only when the first bureau has an advisor marked
                // eligible and payment_done_ca is not set in user prefs; every other case hides
                // it.
                if (creditProfileResponse.getBureauList() != null && !creditProfileResponse.getBureauList().isEmpty()
                        && creditProfileResponse.getBureauList().get(0).getCreditAdvisor() != null) {
                    CreditAdvisorResponse creditAdvisor = creditProfileResponse.getBureauList().get(0)
                            .getCreditAdvisor();
                    if (creditAdvisor != null && creditAdvisor.getEligible()
                            && !UserPrefs.getBoolean(content.getContext(), "payment_done_ca")) {
                        content.setVisibility(View.VISIBLE);
                    } else {
                        content.setVisibility(View.GONE);
                    }
                } else {
                    content.setVisibility(View.GONE);
                }
                // When the screen was opened from a notification tap, the advisory opens as soon
                // as the profile arrives.
                if (noHitBureauFragment.getViewModel().isNotificationTap()) {
                    noHitBureauFragment.openReactNativeAdvisory();
                }
                ViewBinding viewBinding2 = noHitBureauFragment.binding;
                Intrinsics.checkNotNull(viewBinding2);
                TextView textView = ((ContentLayoutBinding) viewBinding2).subtitle;
                Resources resources = noHitBureauFragment.getResources();
                Object[] formatArgs = new Object[1];
                BuCustomerProfile customerProfile = creditProfileResponse.getCustomerProfile();
                formatArgs[0] = customerProfile != null ? customerProfile.getFirstName() : str;
                textView.setText(resources.getString(2131886884, formatArgs));
                return;
            }
            // Type 3 (ProductsEligibilityChecker SBM onboarding) is registered by nothing, and the
            // checker has no sbmEnabled/sbmDisabled (its SBM flags are sbmRegistered/bottomBarSbmEligible): dropped.
            case 4: {
                PbBaseActivity evreRoLandingActivity = (EvreRoLandingActivity) target;
                Boolean isVisible = (Boolean) it;
                Intrinsics.checkNotNullParameter(evreRoLandingActivity, "this$0");
                // A null emission fails here with a Kotlin null check rather than a bare unboxing
                // error.
                Intrinsics.checkNotNullExpressionValue(isVisible, "isVisible");
                // 0 and 8 are View.VISIBLE and View.GONE; the actions row and the secondary button
                // always get the same visibility.
                int visibility = isVisible ? 0 : 8;
                ViewBinding actionsBinding = evreRoLandingActivity.binding;
                Intrinsics.checkNotNull(actionsBinding);
                ((ActionsBinding) actionsBinding).actions.setVisibility(visibility);
                ViewBinding actionsBinding2 = evreRoLandingActivity.binding;
                Intrinsics.checkNotNull(actionsBinding2);
                ((ActionsBinding) actionsBinding2).secondaryButton.setVisibility(visibility);
                return;
            }
            case 5: {
                BureauDashboardFragment bureauDashboardFragment = (BureauDashboardFragment) target;
                Boolean changed = (Boolean) it;
                Objects.requireNonNull(bureauDashboardFragment);
                // Only a true emission is tracked; false is ignored.
                if (changed) {
                    bureauDashboardFragment.trackDashboardClick("reportChangesDropDown");
                }
                return;
            }
            // The default (MyAccountVM credit score data) is registered by nothing, and MyAccountVM
            // has no creditScoreData: dropped.
        }
    }

    /**
     * The target comes first and the type second, the reverse of the field order.
     */
    public ObserverDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
