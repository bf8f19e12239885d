/*
 * One LiveData observer class serves several unrelated screens and view models. The constructor
 * stores a target object and an integer kind. onChanged casts both the target and the emitted
 * value to the types that kind expects. Kinds 0 to 6 each have their own branch, and any other
 * kind goes to the default branch, which expects a credit card bank view model. Branches update
 * views, put unwrapped API responses into the target's LiveData, or start follow-up actions such
 * as submitting a form or showing a bottom sheet. The kind, target and value type must match, or a
 * ClassCastException follows.
 */
package app.observers;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.jalsania.JalsaNiaUtilities.scanner.barcodescanner.TextScanningActivity;
import com.jalsania.JalsaNiaUtilities.scanner.model.BarcodeViewModel;
import com.pb.core.base.fragments.instanceBuilder.FragmentMode;
import com.pb.core.network.ApiResult;
import com.pb.core.network.BaseResponse;
import com.pb.module.bureau.model.CityDetail;
import com.pb.module.bureau.view.activity.BureauFormActivity;
import com.pb.module.creditLine.models.ActiveCreditLineResponse;
import com.pb.util.prefs.AppPrefs;
import com.melveTix.modules.bureau.utils.ProductsEligibilityChecker;
import com.calralia.paisabazar.R;
import com.calralia.paisabazar.calvafen.activity.MyAccountActivity;
import com.calralia.paisabazar.calvafen.creditScore.fragment.CreditScoreWithTrendTabFragment;
import com.calralia.paisabazar.calvafen.model.PanValidationResponseModel;
import com.calralia.paisabazar.calvafen.offer.model.BankData;

import java.util.Objects;

import bureau.ui.BureauApplyFragment;
import bureau.ui.BureauDashboardFragment;
import bureau2.BureauViewModel;
import app.bureau.listeners.DuplicatePanFragment;
import mobilechange.MobileChangeBuilder;
import calvafen.offers.LorraRoVm;
import app.quote.CreditCardBankViewModel;
import kotlin.jvm.internal.Intrinsics;

// Shared observer; kind selects which target and handling applies.
public final class ResponseObserver implements Observer {

    /**
     * Fixed at construction, so one instance always runs the same branch for every update it
     * observes.
     */
    public final int kind;
    /**
     * Receiver of the chosen branch; it is cast to that branch's type on every change.
     */
    public final Object target;

    public ResponseObserver(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            // Kind 0: a scanned string for a TextScanningActivity; a null value is ignored and the
            // scan state is left unchanged.
            case 0:
                TextScanningActivity textScanningActivity = (TextScanningActivity) this.target;
                String scannedText = (String) obj;
                Objects.requireNonNull(textScanningActivity);
                if (scannedText != null) {
                    try {
                        // The listener comes from the shared helper instance. When none is
                        // registered, the result is dropped and the scan state is not touched.
                        ScanListener scanListener = BarcodeScanHelper.getInstance().listener;
                        if (scanListener != null) {
                            Dialog dialog = textScanningActivity.dialog;
                            // Any open dialog, such as the manual-entry prompt that
                            // ShowManualEntryDialogTask stores in this field, is closed before the
                            // result is handed over.
                            if (dialog != null && dialog.isShowing()) {
                                textScanningActivity.dialog.dismiss();
                            }
                            scanListener.onScanResult(scannedText, textScanningActivity);
                            // DONE is set only after the listener returns normally; if the
                            // listener throws, the catch below sets DETECTING instead.
                            new ViewModelProvider(textScanningActivity).get(BarcodeViewModel.class).updateScanState(BarcodeViewModel.BarcodeScanState.DONE);
                            return;
                        }
                        return;
                    } catch (Exception unused) {
                        // Any exception from the listener or from the DONE update sets the scan
                        // state back to DETECTING, so scanning resumes.
                        BarcodeViewModel barcodeViewModel = new ViewModelProvider(textScanningActivity).get(BarcodeViewModel.class);
                        BarcodeViewModel.BarcodeScanState barcodeScanState = BarcodeViewModel.BarcodeScanState.DETECTING;
                        barcodeViewModel.updateScanState(barcodeScanState);
                        return;
                    }
                } else {
                    return;
                }
            // Kind 1: a city lookup result for the bureau form; a null CityDetail is treated like
            // a lookup with no city and no error.
            case 1:
                BureauFormActivity bureauFormActivity = (BureauFormActivity) this.target;
                CityDetail cityDetail = (CityDetail) obj;
                Intrinsics.checkNotNullParameter(bureauFormActivity, "this$0");
                if (cityDetail != null) {
                    // The current text of the address field is copied onto the detail as its pin
                    // code before the detail is stored.
                    cityDetail.setPinCode(((EditText) bureauFormActivity.findViewById(R.id.edittext_address)).getText().toString());
                }
                BureauViewModel bureauViewModel = bureauFormActivity.bureauFormViewModel;
                if (bureauViewModel != null) {
                    // The detail is stored even when it is null or carries an error, so the view
                    // model always holds the latest lookup.
                    bureauViewModel.selectedCity = cityDetail;
                    String cityName = null;
                    String errorMessage = cityDetail != null ? cityDetail.getErrorMessage() : null;
                    // With no error message, the error label is hidden and the city name is shown;
                    // a null detail or a null name shows an empty string.
                    if (errorMessage == null) {
                        ((TextView) bureauFormActivity.findViewById(R.id.tv_city_error)).setVisibility(View.GONE);
                        TextView textView = (TextView) bureauFormActivity.findViewById(R.id.et_city_name);
                        if (cityDetail != null) {
                            cityName = cityDetail.getCity();
                        }
                        if (cityName == null) {
                            cityName = "";
                        }
                        textView.setText(cityName);
                    } else {
                        ((TextView) bureauFormActivity.findViewById(R.id.tv_city_error)).setVisibility(View.VISIBLE);
                        ((TextView) bureauFormActivity.findViewById(R.id.tv_city_error)).setText(cityDetail.getErrorMessage());
                        ((TextView) bureauFormActivity.findViewById(R.id.et_city_name)).setText("");
                    }
                    // A final check on what the field now shows. For example, a detail with no
                    // error but a null city leaves the field empty, so the label becomes visible
                    // with invalid_city, replacing any server error text.
                    if (TextUtils.isEmpty(((TextView) bureauFormActivity.findViewById(R.id.et_city_name)).getText())) {
                        ((TextView) bureauFormActivity.findViewById(R.id.tv_city_error)).setVisibility(View.VISIBLE);
                        ((TextView) bureauFormActivity.findViewById(R.id.tv_city_error)).setText(bureauFormActivity.getString(R.string.invalid_city));
                        return;
                    }
                    return;
                }
                // The Kotlin runtime's uninitialized-property exception is thrown when the form
                // view model was never assigned; the throw null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("bureauFormViewModel");
                throw null;
            // Kind 2: success puts the response body into the factors LiveData and error puts null
            // there; a loading result changes nothing.
            case 2:
                LorraRoVm lorraRoVm = (LorraRoVm) this.target;
                ApiResult apiResult = (ApiResult) obj;
                Intrinsics.checkNotNullParameter(lorraRoVm, "this$0");
                if (apiResult instanceof ApiResult.Success) {
                    MutableLiveData factorsLiveData = lorraRoVm.getFactorsLiveData();
                    Object response = ((BaseResponse) ((ApiResult.Success) apiResult).getData()).getResponse();
                    // A success whose body is null throws a NullPointerException here instead of
                    // publishing null.
                    Intrinsics.checkNotNull(response);
                    factorsLiveData.setValue(response);
                } else if (apiResult instanceof ApiResult.Error) {
                    lorraRoVm.getFactorsLiveData().setValue(null);
                } else {
                    boolean isLoading = apiResult instanceof ApiResult.Loading;
                }
                return;
            // Kind 3: an active credit line result for the eligibility checker.
            case 3:
                ProductsEligibilityChecker productsEligibilityChecker = (ProductsEligibilityChecker) this.target;
                ApiResult apiResult2 = (ApiResult) obj;
                Intrinsics.checkNotNullParameter(productsEligibilityChecker, "this$0");
                if (apiResult2 instanceof ApiResult.Success) {
                    // The response is published first, then one event is sent per active line in
                    // list order; a response listing two lines sends two events.
                    productsEligibilityChecker.getActiveCreditLine().setValue((ActiveCreditLineResponse) ((BaseResponse) ((ApiResult.Success) apiResult2).getData()).getResponse());
                    Object response2 = ((BaseResponse) ((ApiResult.Success) apiResult2).getData()).getResponse();
                    Intrinsics.checkNotNull(response2);
                    for (String line : ((ActiveCreditLineResponse) response2).getActiveLines()) {
                        productsEligibilityChecker.sendActiveCreditLinesEvent(line);
                    }
                } else if (apiResult2 instanceof ApiResult.Error) {
                    // On error an empty response object is published rather than null, so readers
                    // always get a non-null value.
                    productsEligibilityChecker.getActiveCreditLine().setValue(new ActiveCreditLineResponse());
                }
                return;
            // Kind 4: true moves the credit score pager to its second page with animation; false
            // does nothing.
            case 4:
                CreditScoreWithTrendTabFragment creditScoreWithTrendTabFragment = (CreditScoreWithTrendTabFragment) this.target;
                boolean booleanValue = ((Boolean) obj).booleanValue();
                Intrinsics.checkNotNullParameter(creditScoreWithTrendTabFragment, "this$0");
                if (booleanValue) {
                    View view = creditScoreWithTrendTabFragment.getView();
                    // getView returns null before the fragment's view exists or after it is
                    // destroyed; the pager is then skipped.
                    ViewPager2 viewPager2 = view == null ? null : (ViewPager2) view.findViewById(R.id.tab_layout_credit_score_vp);
                    if (viewPager2 != null) {
                        viewPager2.setCurrentItem(1, true);
                        return;
                    }
                    return;
                }
                return;
            // Kind 5: a PAN validation result for the apply fragment.
            case 5:
                BureauApplyFragment bureauApplyFragment = (BureauApplyFragment) this.target;
                ApiResult apiResult3 = (ApiResult) obj;
                Objects.requireNonNull(bureauApplyFragment);
                if (apiResult3 instanceof ApiResult.Success) {
                    BaseResponse baseResponse = (BaseResponse) ((ApiResult.Success) apiResult3).getData();
                    // A valid PAN submits the form at once, and no bottom sheet is shown.
                    if (((PanValidationResponseModel) baseResponse.getResponse()).getValid()) {
                        bureauApplyFragment.submitForm();
                        return;
                    }
                    String userMobile2 = AppPrefs.INSTANCE.getUserMobile();
                    // Campaign entry uses the mobile number typed on this form, otherwise the
                    // stored user mobile; the host activity must be a MyAccountActivity or this
                    // cast fails.
                    String newMobileNumber = ((MyAccountActivity) bureauApplyFragment.getActivity()).isFromCampaign ? bureauApplyFragment.mobileField.getText() : userMobile2;
                    // An invalid PAN builds a bottom sheet carrying the new number, the masked old
                    // number and token from the response, and the typed PAN.
                    MobileChangeBuilder mobileChangeBuilder = new MobileChangeBuilder();
                    mobileChangeBuilder.withNewMobileNumber(newMobileNumber);
                    mobileChangeBuilder.withOldMaskedNumber(((PanValidationResponseModel) baseResponse.getResponse()).getMobileNumber());
                    mobileChangeBuilder.withPanNumber(bureauApplyFragment.panField.getText());
                    mobileChangeBuilder.withOldMobileToken(((PanValidationResponseModel) baseResponse.getResponse()).getMobileNumberToken());
                    mobileChangeBuilder.setMode(FragmentMode.BOTTOM_SHEET);
                    DuplicatePanFragment duplicatePanFragment = mobileChangeBuilder.build();
                    // Request code 100 makes the apply fragment the receiver of the bottom sheet's
                    // result.
                    duplicatePanFragment.setTargetFragment(bureauApplyFragment, 100);
                    duplicatePanFragment.show(bureauApplyFragment.getParentFragmentManager(), "PanAlreadyExistFragment");
                } else if (apiResult3 instanceof ApiResult.Error) {
                    // An error result also submits the form; only a successful response marked
                    // invalid diverts to the bottom sheet.
                    bureauApplyFragment.submitForm();
                }
                return;
            // Kind 6: true records a viewScoreTrends dashboard click; false does nothing.
            case 6:
                BureauDashboardFragment bureauDashboardFragment = (BureauDashboardFragment) this.target;
                Boolean bool = (Boolean) obj;
                Objects.requireNonNull(bureauDashboardFragment);
                if (bool.booleanValue()) {
                    bureauDashboardFragment.trackDashboardClick("viewScoreTrends");
                    return;
                }
                return;
            // Any other kind: only a successful, non-null bank response is published, so errors,
            // loading and empty bodies keep the previous value.
            default:
                CreditCardBankViewModel creditCardBankViewModel = (CreditCardBankViewModel) this.target;
                ApiResult apiResult4 = (ApiResult) obj;
                Intrinsics.checkNotNullParameter(creditCardBankViewModel, "this$0");
                if (apiResult4 instanceof ApiResult.Success) {
                    BankData bankData = (BankData) ((BaseResponse) ((ApiResult.Success) apiResult4).getData()).getResponse();
                    if (bankData != null) {
                        creditCardBankViewModel.getBankDataLiveData().setValue(bankData);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
