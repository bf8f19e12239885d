/*
 * Dialog button handler: OK dismisses the dialog and shows a long toast with the
 * success_deactivate_account text, while Cancel only dismisses.
 */
package ui.helpers2

import android.app.Activity
import android.app.Dialog
import com.jalsania.main.base.utils.AppInfoProvider
import com.calralia.paisabazar.R
import dialogs.DialogActionListener as DialogButtonListener

class DialogActionListener(
    private val activity: Activity
) : DialogButtonListener
{
    override fun onOk(dialog: Dialog) {
        dialog.dismiss()
        // The toast uses the stored activity as its context, not the dialog.
        AppInfoProvider.showToastLong(activity, activity.getString(R.string.success_deactivate_account))
    }

    override fun onCancel(dialog: Dialog) {
        dialog.dismiss()
    }
}
