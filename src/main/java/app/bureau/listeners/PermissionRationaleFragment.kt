/*
 * Asks the user to grant the permission named in PermissionVM, choosing the subtitle and icon by
 * that permission, and reports the answer through helper before dismissing.
 */
package app.bureau.listeners

import android.Manifest
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.R
import app.analytics.AnalyticsEvent
import app.databinding.ButtonRowBinding
import app.flow.PermissionVM
import app.ui.base.AnalyticsBaseFragment

class PermissionRationaleFragment :
    AnalyticsBaseFragment<PermissionVM, ButtonRowBinding>(PermissionVM::class) {


    override fun onViewReady(view: View) {

        // Camera and storage fill the subtitle resource with their name; any other permission
        // shows the bare word hardware.
        binding!!.subtitleText.text = when (viewModel.permission) {
            Manifest.permission.CAMERA -> getString(R.string.permission_subtitle, "camera")
            Manifest.permission.WRITE_EXTERNAL_STORAGE -> getString(R.string.permission_subtitle, "storage")
            else -> "hardware"
        }
        // Any permission other than storage, not only camera, gets the camera icon.
        binding!!.iconView.setImageResource(
            if (viewModel.permission == Manifest.permission.CAMERA)
                R.drawable.ic_vector_camera_access
            else if (viewModel.permission == Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                R.drawable.ic_vector_storage
            } else
                R.drawable.ic_vector_camera_access)
        // An empty description leaves the title from the layout in place.
        if (viewModel.permissionDesc.isNotEmpty())
            binding!!.titleText.text = viewModel.permissionDesc
        binding!!.primaryButton.setOnClickListener {
            // True means the user agreed and false that they declined; with no helper set the
            // sheet still closes, but the choice goes nowhere.
            helper?.onValueChanged(true)
            dismiss()
        }
        binding!!.secondaryButton.setOnClickListener {
            helper?.onValueChanged(false)
            dismiss()
        }
    }

    override fun isLegacyFragment() = true

    override fun getAnalyticsEvent(): AnalyticsEvent? = null
    override fun getScreenName(): String? {
        return null
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = ButtonRowBinding.bind(
        inflater.inflate(R.layout.button_row, container, false)
    )

    companion object

    /**
     * Whoever shows the sheet must assign this before a button is tapped.
     */
    var helper: BooleanCallback? = null
}
