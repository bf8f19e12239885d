package com.melveTix.modules.pelravex.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.analytics.AnalyticsEvent
import app.bureau.listeners.BureauActionClickListener
import app.creditline.SyncManager
import app.databinding.ButtonRowBinding
import app.observers.UiObserver
import app.prefs.AppPrefs2
import app.ui.base.AnalyticsBaseFragment
import com.calralia.paisabazar.R
import com.pb.module.creditLine.network.OviRepository
import com.pb.util.prefs.AppPrefs
import viewmodel.SmsPermissionViewModel

/**
 * Asks for the READ_SMS permission the Pelravex balance and spends features read, as a full screen
 * after the bureau journey or as a bottom sheet for returning users (SmsPermissionViewModel
 * .isBottomSheet). Allow asks the system (or opens the app settings once the user has refused
 * twice); "do not track" is handled by BureauActionClickListener kind 5.
 */
class AccessRuntimePermissionFragment :
    AnalyticsBaseFragment<SmsPermissionViewModel, ButtonRowBinding>(SmsPermissionViewModel::class) {

    /** True once READ_SMS has been granted from this screen. */
    @JvmField
    var wasSmsPermissionGranted = false

    /** Registered with the fragment, before it starts; the answer goes to onSmsPermissionResult. */
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { onSmsPermissionResult(it) }

    override fun getAnalyticsEvent(): AnalyticsEvent? = null

    override fun getScreenName(): String =
        if (viewModel.isBottomSheet) "smsPermissionsScreenForReturningUser" else "smsPermissionsScreenAfterBureauAcq"

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ButtonRowBinding =
        ButtonRowBinding.inflate(inflater, container, false)

    override fun onViewReady(view: View) {
        viewModel.trackScreenView(getScreenName(), "smsPermission")
        binding!!.iconView.setImageResource(R.drawable.ic_sms)
        binding!!.titleText.setText(R.string.sms_permission_title)
        binding!!.subtitleText.setText(R.string.sms_permission_subtitle)
        binding!!.primaryButton.setText(R.string.sms_permission_allow)
        binding!!.secondaryButton.setText(R.string.sms_permission_do_not_track)
        binding!!.primaryButton.setOnClickListener { requestSmsPermission() }
        binding!!.secondaryButton.setOnClickListener(BureauActionClickListener(this, 5))
    }

    /**
     * Already granted: carries on at once. Otherwise a refusal with "don't ask again" sends the
     * user to the app's settings page; any other state asks the system.
     */
    fun requestSmsPermission() {
        viewModel.trackButtonClick(getScreenName(), "smsPermission", "allow")
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED) {
            onPermissionGranted()
            return
        }
        if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.READ_SMS)) {
            AppPrefs2.instance.isSMSPermissionDialogShowedEarlier = true
        }
        if (AppPrefs2.instance.navigateToSmsSettingPermission) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.fromParts("package", requireContext().packageName, null)
            requireContext().startActivity(intent)
            Toast.makeText(requireContext(), "Allow SMS permission from App permissions", Toast.LENGTH_LONG).show()
        } else {
            permissionLauncher.launch(Manifest.permission.READ_SMS)
        }
    }

    /**
     * A grant resets both prompt flags and carries on. A refusal after the rationale was shown
     * sends the next Allow to the settings page; the full screen then finishes with the bureau
     * profile, and the screen closes.
     */
    fun onSmsPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            wasSmsPermissionGranted = true
            AppPrefs2.instance.navigateToSmsSettingPermission = false
            AppPrefs2.instance.isSMSPermissionDialogShowedEarlier = false
            onPermissionGranted()
        } else {
            if (AppPrefs2.instance.isSMSPermissionDialogShowedEarlier) {
                AppPrefs2.instance.navigateToSmsSettingPermission = true
            }
            if (!viewModel.isBottomSheet) {
                finishWithBureauProfile()
                activity?.finish()
            }
            dismissAllowingStateLoss()
        }
    }

    /** Fetches the Pelravex customer id; UiObserver kind 5 stores it and calls createPelravexUser. */
    fun onPermissionGranted() {
        OviRepository.fetchCustomerID().observe(this, UiObserver(this, 5))
    }

    /**
     * The user has agreed and has a Pelravex customer id: the consent is stored and the account
     * sync is checked, then the screen closes (the full screen with the bureau profile).
     */
    fun createPelravexUser(customerId: String?) {
        if (!customerId.isNullOrEmpty() && customerId != "null") {
            AppPrefs.isPelravexConsentReceived = true
            SyncManager.checkSync()
        }
        if (!viewModel.isBottomSheet) {
            finishWithBureauProfile()
            activity?.finish()
        } else {
            dismissAllowingStateLoss()
        }
    }

    /** Full-screen mode: hands the stored bureau profile back to the activity that opened this. */
    fun finishWithBureauProfile() {
        val result = Intent().putExtra("SMS_PERMISSION_GRANTED", wasSmsPermissionGranted)
        AppPrefs.bureauCustomerProfile?.let { result.putExtra("BUREAU_CUSTOMER_PROFILE", it) }
        activity?.setResult(Activity.RESULT_OK, result)
    }

    companion object {}
}
