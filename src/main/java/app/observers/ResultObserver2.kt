/*
 * Reacts to LiveData emissions for several unrelated screens through one Observer, choosing the
 * branch by kind. Each branch casts target and result to the types it expects, so pairing a kind
 * with the wrong target or value type throws ClassCastException. The barcode branch drives a
 * prompt chip and the camera preview from the scan state. The credit-profile branch stores the
 * profile and rewires banner sources. Other branches scroll to offers, launch a payment screen, or
 * refresh a credit report once and then detach.
 */
package app.observers

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
import app.alerts.CreditScoreDashboardFragment
import app.bureau.BureauDataManager
import app.bureau.observers2.DeepLinkResultObserver
import app.premium.ui.UpgradePremiumFailureFragment
import bureau.ui.BureauDashboardFragment
import com.jalsania.JalsaNiaUtilities.scanner.barcodescanner.BarcodeScanningActivity
import com.jalsania.JalsaNiaUtilities.scanner.model.BarcodeViewModel
import com.pb.module.bureau.BureauUtils
import com.pb.module.home.view.model.SubtitleConfig
import com.pb.module.home.viewmodel.DashboardHomeViewModel
import com.pb.util.remoteConfig.AppRemoteConfig
import com.calralia.paisabazar.calvafen.activity.CreditReportActivity
import com.calralia.paisabazar.calvafen.downloadReport.activity.HealthReportPaymentActivity
import com.calralia.paisabazar.calvafen.downloadReport.models.PaymentTokenResponse
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse
import com.calralia.paisabazar.myaccount.model.offers.OffersResponseModel
import database.OffersScrollRunnable

// Shared observer; kind selects which target and value type are handled.
class ResultObserver2(val target: Any, val kind: Int) : Observer<Any?> {
    /**
     * Null is tolerated only where the cast is to a nullable type (kinds 0, 1 and 5); kind 7 and
     * the fallback cast to non-null types and throw on null.
     */
    override fun onChanged(result: Any?) {
        when (kind) {
            0 -> {
                val activity = target as BarcodeScanningActivity
                val state = result as BarcodeViewModel.BarcodeScanState?
                if (state != null && state != activity.currentState) {
                    activity.currentState = state
                    // Captured before the state switch so the animation check below can compare
                    // visibility before and after.
                    val wasPromptHidden = activity.promptChip.visibility == View.GONE
                    when (state) {
                        BarcodeViewModel.BarcodeScanState.DETECTING -> {
                            activity.promptChip.visibility = View.VISIBLE
                            activity.promptChip.setText(2131888306)
                            // DETECTING and CONFIRMING keep the preview running, while SEARCHING,
                            // DETECTED and SEARCHED stop it.
                            activity.startCameraPreview()
                        }
                        BarcodeViewModel.BarcodeScanState.CONFIRMING -> {
                            activity.promptChip.visibility = View.VISIBLE
                            activity.promptChip.setText(2131888305)
                            activity.startCameraPreview()
                        }
                        BarcodeViewModel.BarcodeScanState.SEARCHING -> {
                            activity.promptChip.visibility = View.VISIBLE
                            activity.promptChip.setText(2131888308)
                            activity.stopCameraPreview()
                        }
                        BarcodeViewModel.BarcodeScanState.DETECTED,
                        BarcodeViewModel.BarcodeScanState.SEARCHED -> {
                            activity.promptChip.visibility = View.GONE
                            activity.stopCameraPreview()
                        }
                        // DONE leaves the chip unchanged, so it cannot trigger the animation
                        // below.
                        BarcodeViewModel.BarcodeScanState.DONE -> activity.finish()
                        else -> activity.promptChip.visibility = View.GONE
                    }
                    // Animate the prompt only when it has just become visible
                    if (wasPromptHidden && activity.promptChip.visibility == View.VISIBLE &&
                        !activity.promptChipAnimator.isRunning
                    ) {
                        activity.promptChipAnimator.start()
                    }
                }
            }
            1 -> {
                val viewModel = target as DashboardHomeViewModel
                val response = result as CreditProfileResponse?
                if (response != null) {
                    // The profile is persisted before it replaces the view model's in-memory copy.
                    BureauUtils.storeCreditProfile(viewModel.app.applicationContext, response)
                    viewModel.creditProfileResponse = response
                    val data = BureauDataManager.crossSellOffers
                    // addSource rejects a source that is already registered with a different
                    // observer, so removing it first lets this branch run for every new profile,
                    // each time with a fresh DeepLinkResultObserver.
                    viewModel.pagerBannersLiveData.removeSource(data)
                    viewModel.pagerBannersLiveData.addSource(data, DeepLinkResultObserver(viewModel, 2))
                    viewModel.updateBannerList()
                    // The free-trial badge needs both the remote flag and a non-null, eligible
                    // free-trial entry in the new profile.
                    if (AppRemoteConfig.isChrFreePlanEnabled) {
                        if (viewModel.creditProfileResponse?.evreRo?.chrFreeTrial != null) {
                            if (viewModel.creditProfileResponse?.evreRo?.chrFreeTrial!!.eligibleForCHRFreeTrial) {
                                // The double-bang throws if the home product groups have not been
                                // loaded when an eligible profile arrives.
                                val list = viewModel.homeProductsLiveData.value?.homeProductGroupList!!
                                for (group in list) {
                                    // The label match ignores case, so "Credit Products"
                                    // qualifies, but the product code check below is exact.
                                    if (!group.productGroupLabel.equals("credit products", true)) {
                                        continue
                                    }
                                    for (product in group.productsList) {
                                        if (product.product == "CHR") {
                                            // Only the subtitle config object of the matching
                                            // product is replaced; no LiveData is re-posted here.
                                            product.subtitleConfig =
                                                SubtitleConfig("Free Trial", "#19B24D", 10, "#ffffff", 9)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Kinds 2 (SplashActivity auth-token deep link) and 3 (BottomBarView tab) read members
            // those screens no longer have, and nothing registers them: they fall to else.
            // Kind 4 (CreditPromoFragment's card details) is registered by nothing: the fragment's
            // details observer has been an empty lambda since the first commit, and the view model
            // members and apply-click listener it used exist nowhere. It falls to else.
            5 -> {
                val activity = target as CreditReportActivity
                result as OffersResponseModel?
                if (activity.scrollToOffers) {
                    // Posting defers the scroll until the current message finishes instead of
                    // running it inside the offers callback; the offers value itself is not read.
                    Handler().post(OffersScrollRunnable(activity, 6))
                }
            }
            6 -> {
                // The observed value is not used here
                target as CreditScoreDashboardFragment
                result as Int
            }
            7 -> {
                val fragment = target as UpgradePremiumFailureFragment
                val response = result as PaymentTokenResponse
                // requireArguments throws if the fragment was created without arguments; a true
                // FROM_NATIVE gives request code 222, and false or absent gives 223.
                val requestCode = if (fragment.requireArguments().getBoolean("FROM_NATIVE")) 222 else 223
                val bundle = Bundle()
                // The payment token's HTML form travels under the "URL" key.
                bundle.putString("URL", response.htmlForm)
                val activity: ComponentActivity = fragment.requireActivity()
                val intent = Intent(activity, HealthReportPaymentActivity::class.java).putExtras(bundle)
                activity.startActivityForResult(intent, requestCode)
                // The fragment is dismissed only after the payment activity has been started from
                // its host activity.
                fragment.dismiss()
            }
            else -> {
                val fragment = target as BureauDashboardFragment
                val map: Map<*, *> = result as HashMap<*, *>
                // One true value anywhere in the map is enough; for example, {a=false, b=true}
                // refreshes. Until then the observer stays attached, and after refreshing it
                // removes itself, so each registration refreshes at most once.
                if (map.containsValue(true)) {
                    (fragment.activity as CreditReportActivity).refreshReport()
                    fragment.primaryViewModel.bureauAlertsLiveData.removeObserver(this)
                }
            }
        }
    }
}
