/*
 * Reacts to LiveData emissions in one of three ways, chosen by the type given at construction: 0
 * handles a contract approval submit result for DashboardHomeViewModel, 1 handles an OTP request
 * outcome for PbOtpVerificationFragment, and any other number updates the CreditReportActivity
 * drawer menu. The source and each emitted value are cast to what that branch expects, so a
 * mismatched pair throws ClassCastException on the first change. No state is kept between calls.
 */
package app.dashboard.observers

import android.content.Intent
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.lifecycle.Observer
import com.jalsania.main.base.activity.NoNetworkFoundActivity
import com.pb.constant.Validation
import com.pb.core.network.ApiResult
import com.pb.core.network.Result
import com.pb.core.pukar.model.ContractApprovalResponse
import com.pb.module.home.viewmodel.DashboardHomeViewModel
import com.pb.util.prefs.AppPrefs
import com.melveTix.modules.login.ui.fragment.PbOtpVerificationFragment
import com.melveTix.utils.enums.LoginType
import com.calralia.paisabazar.calvafen.activity.CreditReportActivity
import events.Dismissed
import events.SubmitSuccess
import app.ui.loading.LoadingDialog
import app.ui.ValidationModel

class PbEventObserver(
    private val source: Any,
    private val type: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val viewModel = source as DashboardHomeViewModel
                // A null value passes this nullable cast and matches neither branch below, so it
                // is ignored, as is any result other than Success or Error.
                val result = value as ApiResult<*>?
                if (result is ApiResult.Success) {
                    // A Success whose inner response is null does nothing: no tracking, no
                    // command, not even Dismissed.
                    val data = (result.data as Result<*>).data as ContractApprovalResponse?

                    if (data != null) {
                        viewModel.trackButtonClick("PuckarSubmitAPI", "SUCCESS")
                        // Stores today as a count of days since the epoch, taken in the device's
                        // default time zone.
                        val today = java.time.LocalDate.now().toEpochDay()
                        AppPrefs.homeTnCDay = today
                        viewModel.emitCommand(SubmitSuccess(data))
                    }
                } else if (result is ApiResult.Error) {
                    viewModel.trackButtonClick(
                        "PuckarSubmitAPI",
                        "FAILED:" + result.message
                    )
                    // Any error ends the flow with Dismissed, after the failure and its message
                    // are tracked.
                    viewModel.emitCommand(Dismissed)
                }
            }

            1 -> {
                val fragment = source as PbOtpVerificationFragment
                val validationModel = value as ValidationModel?
                if ("typeRequestOtp" == validationModel?.type) {
                    // Runs before the status check so the loading dialog closes for every outcome
                    // of an OTP request; other types, or a null model, are ignored.
                    LoadingDialog.controller.dismissDialog()
                    when (validationModel.status) {
                        Validation.SUCCESS -> {
                            val activity = fragment.activity
                            if (activity != null) {
                                // With no focused view the token is null, but the keyboard call
                                // still runs.
                                val view = activity.currentFocus
                                (activity.getSystemService("input_method") as InputMethodManager)
                                    .hideSoftInputFromWindow(
                                        view?.windowToken, 0
                                    )
                            }
                            fragment.notifyCallback(
                                Validation.SUCCESS,
                                LoginType.MOBILE
                            )
                            fragment.dismiss()
                        }

                        // A network error opens NoNetworkFoundActivity but neither notifies the
                        // callback nor dismisses the fragment.
                        Validation.NETWORK_ERROR -> {
                            fragment.startActivity(
                                Intent(
                                    fragment.activity,
                                    NoNetworkFoundActivity::class.java
                                )
                            )
                        }

                        else -> {
                            fragment.notifyCallback(
                                Validation.ERROR,
                                LoginType.MOBILE
                            )
                            // With a message the error is shown and the fragment stays open;
                            // without one a toast replaces it and the fragment closes.
                            if (validationModel.msg != null) {
                                fragment.showError(validationModel.msg!!)
                            }else{
                                // With no context the toast is skipped, but dismiss still runs.
                                if (fragment.context != null) {
                                    Toast.makeText(
                                        fragment.context,
                                        fragment.context!!.getText(2131888528),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                                fragment.dismiss()
                            }
                        }
                    }
                }
            }

            else -> {
                val activity = source as CreditReportActivity
                val visibilityMap = value as HashMap<*, *>?

                if (visibilityMap != null) {
                    // The entry is visible if any map value is true, so an empty map hides it; a
                    // non-Boolean value throws ClassCastException.
                    CreditReportActivity.navDrawer.updateMenu(
                        menuList = activity.viewModel.segmentList,
                        itemToHide = "SEE WHAT'S CHANGED",
                        isVisible = visibilityMap.values.any { it as Boolean }
                    )
                }
            }
        }
    }
}
