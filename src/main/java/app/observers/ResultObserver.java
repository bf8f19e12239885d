/*
 * One LiveData observer class serves seven unrelated screens: the int kind passed to the
 * constructor picks a branch of onChanged, and target is the object that branch acts on, cast to
 * the type that branch expects. Each branch also casts the emitted value to its own type, so
 * pairing a kind with the wrong target, or observing the wrong LiveData, fails with a
 * ClassCastException on the first emission. The branches show scan text, forward and cache bureau
 * profile results, build offers once a credit profile exists, sign in from a deep-link token,
 * toggle notification badges, publish payment form state and refresh the dashboard. kind and
 * target are final, so one instance always runs the same branch.
 */
package app.observers;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.jalsania.JalsaNiaUtilities.scanner.barcodescanner.BarcodeScanningActivity;
import com.pb.core.network.ApiResult;
import com.pb.core.network.BaseResponse;
import com.pb.module.bureau.repository.BureauRepository;
import com.melveTix.managers.DeepLinkManager.DeepLinkData;
import com.melveTix.modules.customNavDrawer.CustomNavDrawer;
import com.melveTix.modules.login.mvvm.vm.PbLoginVM;
import com.calralia.paisabazar.calvafen.activity.CreditReportActivity;
import com.calralia.paisabazar.calvafen.downloadReport.models.PaymentTokenResponse;
import com.calralia.paisabazar.calvafen.model.v1.BureauProfileResponse;
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse;
import com.calralia.paisabazar.myaccount.model.offers.CrossellModel;
import com.calralia.paisabazar.myaccount.model.offers.OffersResponseModel;

import app.bureau.BureauDataManager;
import app.bureau.BureauOffers;
import bureau.ui.BureauDashboardFragment;
import events.UiEvent;
import kotlin.jvm.internal.Intrinsics;
import login.ui.PbLoginFragment;
import calvafen.offers.BureauOffersVm;
import calvafen.offers.CreditProfileObserver;
import payment.ui.ChrPaymentUiState;
import app.bureau.viewmodel.BureauLandingVM;

import java.util.Objects;

public final class ResultObserver implements Observer {
    public ResultObserver(final Object j, final int i) {
        this.kind = i;
        this.target = j;
    }

    @Override
    public final void onChanged(Object object) {
        // Cases 0 to 5 are explicit; kind 6, or any other value, runs the default dashboard
        // branch.
        switch (this.kind) {
            case 0: {
                BarcodeScanningActivity barcodeScanningActivity = (BarcodeScanningActivity) this.target;
                String string = (String) object;
                // Throws if the observer was built with a null target. A null or empty string
                // leaves the previous text on screen.
                Objects.requireNonNull(barcodeScanningActivity);
                if (!TextUtils.isEmpty(string)) {
                    barcodeScanningActivity.resultText.setText(string);
                    return;
                }
                return;
            }
            case 1: {
                // The target must be a MediatorLiveData; it is held through its MutableLiveData
                // supertype because only setValue is needed.
                MutableLiveData mediatorShortAuthData = (MediatorLiveData) this.target;
                ApiResult job = (ApiResult) object;
                BureauRepository repository = BureauRepository.instance;
                Intrinsics.checkNotNullParameter(mediatorShortAuthData, "$mediatorShortAuthData");
                // Only a Success payload is cached, and that payload must be a
                // BureauProfileResponse. It is cached before the result is forwarded, and every
                // result, including loading and error states, is forwarded unchanged.
                if (job instanceof ApiResult.Success) {
                    BureauRepository.instance.cacheProfileResponse((BureauProfileResponse) ((ApiResult.Success) job).getData());
                }
                mediatorShortAuthData.setValue(job);
                return;
            }
            case 2: {
                BureauOffersVm offersVm = (BureauOffersVm) this.target;
                CrossellModel crossellModel = (CrossellModel) object;
                Intrinsics.checkNotNullParameter(offersVm, "this$0");
                // A null cross-sell model is ignored, so the offers stay as they were.
                if (crossellModel != null) {
                    BureauDataManager instance = BureauDataManager.instance;


                    // When no credit profile has loaded yet, building offers is deferred: the
                    // profile LiveData becomes a source of the offers mediator, and a
                    // CreditProfileObserver finishes the work once a value arrives.
                    if (instance.getCreditProfile().getValue() == null) {
                        LiveData mediatorLiveData =
                                instance.getCreditProfile();
                        // MediatorLiveData.addSource throws IllegalArgumentException when the same
                        // source is already attached with a different observer. Each cross-sell
                        // emission creates a new CreditProfileObserver, so the old registration is
                        // removed first.
                        offersVm.getOffersLiveData().removeSource(mediatorLiveData);
                        offersVm.getOffersLiveData()
                                .addSource(mediatorLiveData,
                                        new CreditProfileObserver(offersVm, crossellModel, mediatorLiveData));
                    } else {
                        Object profile = instance.
                                getCreditProfile()
                                .getValue();
                        Intrinsics.checkNotNull(profile);
                        // The profile is stored on the view model before the offers are built. The
                        // offers are tracked before they are published to observers.
                        offersVm.creditProfile = (CreditProfileResponse) profile;
                        BureauOffers offers = BureauOffers.from(crossellModel);
                        offersVm.trackOffers(offers);
                        offersVm.getOffersLiveData().setValue(offers);
                    }
                }
                return;
            }
            case 3: {
                PbLoginFragment instance = (PbLoginFragment) this.target;
                DeepLinkData data = (DeepLinkData) object;
                Intrinsics.checkNotNullParameter(instance, "this$0");
                // When getRawData is null, or has no auth_token entry, nothing happens.
                String pairString = data.getRawData() != null ? data.getRawData().get("auth_token") : null;
                if (pairString != null) {
                    String token = data.getRawData().get("auth_token");
                    PbLoginVM viewModel = instance.getViewModel();
                    Context requireContext = instance.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    Intrinsics.checkNotNull(token);
                    viewModel.signInWithAuthToken(requireContext, token);
                    // Removing the key after sign-in means a later emission of the same data
                    // object finds no token and does not sign in a second time.
                    data.getRawData().remove("auth_token");
                }
                return;
            }
            case 4: {
                CreditReportActivity activity1 = (CreditReportActivity) this.target;
                Boolean event = (Boolean) object;
                CustomNavDrawer instance = CreditReportActivity.navDrawer;

                Objects.requireNonNull(activity1);
                // Unboxing a null Boolean here throws. The badge shows only when the event is true
                // and the stored notification count is above zero. For example, a count of 3 sets
                // the text to 3 and shows both views, while a count of 0 hides both views even
                // when the event is true.
                if (event && com.pb.util.prefs.AppPrefs.instance.getNotificationCount() > 0) {

                    TextView newNotificationCount = activity1.findViewById(R.id.newNotificationCount);
                    newNotificationCount.setText(String.valueOf(com.pb.util.prefs.AppPrefs.instance.getNotificationCount()));

                    activity1.findViewById(R.id.prifileImageCount).setVisibility(View.VISIBLE);
                    activity1.findViewById(R.id.newNotificationCount).setVisibility(View.VISIBLE);
                    // The activity itself receives clicks on the profile image badge.
                    activity1.findViewById(R.id.prifileImageCount).setOnClickListener(activity1);

                } else {
                    activity1.findViewById(R.id.prifileImageCount).setVisibility(View.GONE);
                    activity1.findViewById(R.id.newNotificationCount).setVisibility(View.GONE);
                }
                return;
            }
            case 5: {
                final BureauLandingVM landingVM = (BureauLandingVM) this.target;
                final ApiResult job2 = (ApiResult) object;
                Intrinsics.checkNotNullParameter(landingVM, "this$0");
                final boolean isLoading = job2 instanceof ApiResult.Loading;

                // Success and Error both set the command stream back to Idle; a Loading result
                // changes nothing here.
                if (job2 instanceof ApiResult.Success) {
                    landingVM.emitCommand(UiEvent.Idle.INSTANCE);

                    PaymentTokenResponse paymentResponse = (PaymentTokenResponse) ((BaseResponse) ((ApiResult.Success) job2).getData()).getResponse();
                    // Payment state is published only for a non-null response with a non-empty
                    // HTML form; otherwise the previous state is kept.
                    if (paymentResponse != null && paymentResponse.getHtmlForm().length() > 0) {

                        landingVM.getMutableStateFlow().setValue(new ChrPaymentUiState(paymentResponse));
                    }
                }
                if (job2 instanceof ApiResult.Error) {
                    landingVM.emitCommand(UiEvent.Idle.INSTANCE);
                }
                return;
            }
            default: { // 6
                final BureauDashboardFragment bureauDashboardFragment = (BureauDashboardFragment) this.target;
                // The emitted value is stored in offersResponse before the test, so a null
                // emission also clears the field. The UI calls below run only for non-null offers
                // while the fragment is attached.
                if ((bureauDashboardFragment.offersResponse = (OffersResponseModel) object) != null && bureauDashboardFragment.isAdded()) {

                    // The host activity must be a CreditReportActivity, or this cast fails.
                    CreditReportActivity activity1 = (CreditReportActivity) bureauDashboardFragment.getActivity();
                    Objects.requireNonNull(activity1);
                    bureauDashboardFragment.showEvreRoFragment(true);

                    bureauDashboardFragment.buildCreditFactors(true);

                    bureauDashboardFragment.showCreditScoreFragment(true);
                }
                return;
            }
        }
    }

    /**
     * Branch selector, fixed at construction and read on every emission.
     */
    public final int kind;
    /**
     * Object the selected branch acts on; its required type depends on kind.
     */
    public final Object target;
}
