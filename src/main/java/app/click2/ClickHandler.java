/*
 * Routes each click to one of eight branches picked by the integer given at construction, casting
 * the stored target to the type that branch needs. Branches read the target's view model or
 * binding, change views, preferences or shared state, and several report analytics events; case 2
 * only forwards to a listener and case 0 only toggles two views. The type and target pairing is
 * first used when a click arrives, so a mismatched pair fails with a ClassCastException inside
 * onClick.
 */
package app.click2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;

import app.runtime.NotificationHelper;

import com.pb.core.analytics.constant.Product;
import com.pb.core.analytics.manager.AnalyticsManager;
import com.pb.core.mvvm.viewModels.BaseVM;
import com.pb.module.advisory.fragment.AdvisoryBottomFragment;
import com.pb.module.bureau.BureauUtils;
import com.melveTix.MainApplication;
import com.melveTix.modules.bureau.models.BureauRefreshState;
import com.melveTix.modules.bureau.models.RefreshApplicationState;
import com.melveTix.modules.bureau.mvvm.vm.BureauLongAuthVm;
import com.melveTix.modules.bureau.ui.ChrMultiPlanView;
import com.melveTix.modules.bureau.ui.fragments.OnboardingLongAuthFragment;
import com.melveTix.reactNative.PbReactNativeEntryActivity;
import com.calralia.base.controler.BureauRequest;
import com.calralia.paisabazar.calvafen.model.v1.CityData;

import app.analytics.AnalyticsParams;

import balance.BalanceCardFragment;

import analytics2.BureauAnalytics;

import app.alerts.CreditScoreDashboardFragment;

import app.analytics.AnalyticsEvent;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.Locale;

import app.bureau.listeners.NotificationPermissionDialog;

import kotlin.Pair;

import login.ui.SsoLoginFragment;

import app.prefs.AppPrefs2;

import app.analytics.AnalyticsEventFactory;

import ui.helpers2.UtmTracker;

import app.databinding.FormInputBinding;
import app.databinding.SettingsHolder;
import app.databinding.LottieCardBinding;
import app.databinding.MenuRowsBinding;

import bureau.ui.BureauDashboardFragment;

// Shared click listener; type selects which screen's click handling runs on target.
public final class ClickHandler implements View.OnClickListener {
	
	
	/**
	 * Held as Object because each branch expects a different screen type; each branch casts it to
	 * a local of the same name that shadows this field.
	 */
	public final Object target;
	/**
	 * Values 0 to 6 select their own branch; any other value reaches the default branch, which
	 * treats target as a BureauDashboardFragment.
	 */
	public final int type;

	@Override
	public final void onClick(View view) {
		switch (type) {
			case 0: {
				final AdvisoryBottomFragment target = (AdvisoryBottomFragment) this.target;
				// R.id.answer2
				AppCompatTextView answer2 = (AppCompatTextView) target.findCachedViewById(2131361921);
				// R.id.q2DropDown
				AppCompatTextView q2DropDown = (AppCompatTextView) target.findCachedViewById(2131363710);
				target.toggleVisibility(answer2, q2DropDown);
				break;
			}
			case 1: {
				final NotificationPermissionDialog target = (NotificationPermissionDialog) this.target;
				// The first event carries category notificationenable and label crossed and goes
				// out through sendEvent; the second, built below, goes out through routeEvent with
				// the application context.
				HashMap<String, String> map = kotlin.collections.MapsKt.hashMapOf(new Pair<>("category", "notificationenable"), new Pair<>("label", "crossed"), new Pair<>("action", "buttonClick"));
				AnalyticsManager analyticsManager = AnalyticsManager.INSTANCE;
				String bureauProduct = Product.BUREAU.getProduct();
				AnalyticsEvent analyticsEvent = AnalyticsEventFactory.createEvent(bureauProduct, "buttonClick", map);
				analyticsManager.sendEvent(analyticsEvent);
				AppPrefs2 prefs = AppPrefs2.Companion.getInstance();
				// Shifts the stored date by one day; a stored date before today is shifted from
				// today instead.
				LocalDate storedDate = prefs.getNextNotiDialogVisibilityDate();
				LocalDate today = LocalDate.now();
				// For example, a stored date three days ago yields tomorrow, while a stored date
				// five days ahead yields six days ahead.
				LocalDate date = (storedDate.isBefore(today) ? today : storedDate).plusDays(1);
				prefs.setNextNotiDialogVisibilityDate(date);
				Context appContext = MainApplication.appContext;
				HashMap<String, String> statusMap = new HashMap<String, String>();
				statusMap.put("category", "notification");
				statusMap.put("action", "status");
				// The label reflects whether notifications are enabled at the moment of the click,
				// read through NotificationHelper.
				statusMap.put("label", new NotificationHelper(appContext).isEnabled() ? "enabled" : "disabled");
				AnalyticsManager analyticsManager2 = AnalyticsManager.INSTANCE;
				String notificationProduct = Product.NOTIFICATION.getProduct();
				AnalyticsEvent analyticsEvent2 = AnalyticsEventFactory.createEvent(notificationProduct, "buttonClick", statusMap);
				analyticsManager2.routeEvent(analyticsEvent2, appContext);
				target.dismiss();
				break;
			}
			case 2: {
				final ChrMultiPlanView.ChrPlanListener target = (ChrMultiPlanView.ChrPlanListener) this.target;
				target.onPlanConfirmed();
				break;
			}
			case 3: {
				final OnboardingLongAuthFragment target = (OnboardingLongAuthFragment) this.target;
				// isValid starts true and is cleared by any failing check; every check runs even
				// after an earlier one fails. A field is validated from its input only when the
				// view model holds no value for it.
				boolean isValid = true;
				String panCard = target.getViewModel().getPanCard();
				if (panCard == null || panCard.length() == 0) {
					Object panBinding = target.binding;
					// The PAN text is read from the binding's emailInput, the pincode from
					// phoneInput and the dob from nameInput.
					if (!target.validatePan(((FormInputBinding) panBinding).emailInput.getText())) {
						isValid = false;
					}
				}
				String pincode = target.getViewModel().getPincode();
				if ((pincode == null || pincode.length() == 0)) {
					CityData.City city = target.getViewModel().getSelectedCity();
					// City and state ids become strings, or null when no city is selected; a city
					// with cityId 12 passes "12".
					Integer cityId = city != null ? Integer.valueOf(city.cityId) : null;
					String cityIdText = (cityId != null) ? String.valueOf(cityId) : null;
					CityData.City city2 = target.getViewModel().getSelectedCity();

					Integer stateId = city2 != null ? Integer.valueOf(city2.stateId) : null;
					String stateIdText = (stateId != null) ? String.valueOf(stateId) : null;

					Object pincodeBinding = target.binding;
					if (!target.validatePincode(((FormInputBinding) pincodeBinding).phoneInput.getText(), cityIdText, stateIdText)) {
						isValid = false;
					}
				}
				String dob = target.getViewModel().getDob();
				if ((dob == null || dob.length() == 0)) {
					Object dobBinding = target.binding;
					if (!target.validateDob(((FormInputBinding) dobBinding).nameInput.getText())) {
						isValid = false;
					}
				}
				if (isValid) {
					// Submission is flagged before the PAN goes to the view model: its own PAN
					// when non-empty, otherwise the text typed into the form.
					BureauUtils.companion.setLongAuthSubmitted(true);
					String currentPan = target.getViewModel().getPanCard();
					if (currentPan == null || currentPan.length() == 0) {
						BureauLongAuthVm vm = target.getViewModel();
						Object panBinding = target.binding;
						vm.validatePan(((FormInputBinding) panBinding).emailInput.getText());
					} else {
						BureauLongAuthVm vm2 = target.getViewModel();
						String panText = String.valueOf(target.getViewModel().getPanCard());
						vm2.validatePan(panText);
					}
					BureauAnalytics.BureauTracker tracker = BureauAnalytics.tracker;
					Context context = target.requireContext();
					String sessionId = AnalyticsParams.sessionId;
					String ownerId = AnalyticsParams.ownerId;
					String buttonName = "onboardingLongAuth";

					// The button click goes through the static tracker method with two null
					// extras, the form submit through the tracker instance with type "long"; both
					// carry the same session and owner ids.
					BureauAnalytics.BureauTracker.trackButtonClickWithMap(context, sessionId, ownerId, buttonName, null, null);
					Context context1 = target.requireContext();

					String buType = "long";
					tracker.trackApplyFormSubmit(context1, sessionId, ownerId, buType);
					break;
				}
				break;
			}
			case 4: {
				final BalanceCardFragment target = (BalanceCardFragment) this.target;
				Context context = target.requireContext();
				Bundle bundle = new Bundle();

				// The React Native screen starts before any tracking, with stack name
				// finance_management and an empty extras bundle.
				Intent intent = new Intent(context, PbReactNativeEntryActivity.class).putExtra("REACT_NATIVE_STACK_NAME", "finance_management").putExtras(bundle);
				context.startActivity(intent);
				Object balanceBinding = target.binding;
				MenuRowsBinding menuRowsBinding = ((MenuRowsBinding) balanceBinding);
				View button = menuRowsBinding.disputeRow.titleText;
				// Visibility 0 is View.VISIBLE, so a visible titleText makes the expression 1 and
				// records trackRefresh; otherwise the click is tracked as from buDashboard when
				// the heading title is shown, or from homePage when it is not.
				if ((button.getVisibility() != 0 ? 0 : 1) != 0) {
					target.trackRefresh("viewDetails");
					break;
				} else {
					boolean showHeadingTitle = target.getViewModel().getShowHeadingTitle();
					if (showHeadingTitle) {
						target.getViewModel().trackButtonClick("buDashboard", "viewDetailsHomePage", "trackBalanceCard", "viewDetails");
					} else {
						target.getViewModel().trackButtonClick("homePage", "viewDetailsHomePage", "trackBalanceCard", "viewDetails");
					}
				}
				break;
			}
			case 5: {
				final SsoLoginFragment target = (SsoLoginFragment) this.target;
				// Hides the content (8 is GONE) before the fragment manager call. The form has no
				// progress layout: popping it returns to the sign-in options.
				Object contentBinding = target.binding;
				((SettingsHolder) contentBinding).contentGroup.setVisibility(View.GONE);
				// getFragmentManager can return null when the fragment is not attached; the pop is
				// then skipped but the event below is still sent.
				FragmentManager fragmentManager = target.getFragmentManager();
				if (fragmentManager != null) {
					fragmentManager.popBackStack();
				}
				BaseVM viewModel = target.getViewModel();
				HashMap<String, String> events = new HashMap<>();
				events.put("category", "googleLogout");
				events.put("action", "clicked");
				// screenName and previousScreen take AnalyticsParams.sessionId and ownerId as they
				// stand at click time.
				events.put("screenName", AnalyticsParams.sessionId);
				events.put("previousScreen", AnalyticsParams.ownerId);

				String label = Product.MY_ACCOUNT.getProduct();
				AnalyticsEvent event = AnalyticsEventFactory.createEvent(label, "buttonClick", events);

				AnalyticsManager manager = AnalyticsManager.INSTANCE;
				Context application = viewModel.getApp();

				manager.routeEvent(event, application);
				break;
			}
			case 6: {
				final CreditScoreDashboardFragment target = (CreditScoreDashboardFragment) this.target;
				// The bottom layout is hidden whether or not a refresh state is found below.
				Object dashboardBinding = target.binding;
				((LottieCardBinding) dashboardBinding).bottomLayout.setVisibility(View.GONE);
				HashMap<String, BureauRefreshState> bureauList = UtmTracker.autoRefreshState.getBureauList();
                String calvaFenType = target.getViewModel().getBureauDetail().getCalvaFenType();
                // Keys are upper-cased with Locale.ROOT, so the lookup does not depend on the
                // device language; a type "abc" looks up "ABC". With no matching entry nothing
                // else changes.
                String bureauKey = calvaFenType.toUpperCase(Locale.ROOT);
                BureauRefreshState state = bureauList.get(bureauKey);
				if (state != null) {
					// The state object lives in the shared UtmTracker.autoRefreshState map, so
					// other readers of that map see the new status.
					state.setStatus(RefreshApplicationState.PROMPT_REMOVED_BY_USER);
				}
				break;
			}
			default: {
				final BureauDashboardFragment target = (BureauDashboardFragment) this.target;
				// The consent request and dashboard event fire only when isSuccess is already
				// true; the flag is then set true regardless, so when it starts false the first
				// click only sets it and the next click sends the request.
				if (target.isSuccess) {
					new BureauRequest(target.getContext(), target, null).updateConsentPreference(true, 1, "");
					String eventName = "buDashboardWhatsappConsent";
					target.trackDashboardClick(eventName);
				}
				boolean enabled = true;
				target.isSuccess = enabled;
				break;
			}
		}
	}
	public ClickHandler(Object target, int type) {
		super();
		this.target = target;
		this.type = type;
	}
}
