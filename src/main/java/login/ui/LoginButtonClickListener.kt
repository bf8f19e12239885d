package login.ui

import android.view.View

/**
 * The sign-in buttons of PbLoginFragment. kind 3 = Google, 4 = Facebook, 5 = WhatsApp: each click
 * is tracked as an SSO click of that type. The sign-in itself comes back through the fragment's
 * onActivityResult (Google) or the view model's login results.
 */
class LoginButtonClickListener(private val fragment: PbLoginFragment, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val type = when (kind) {
            3 -> "google"
            4 -> "facebook"
            else -> "whatsapp"
        }
        fragment.getViewModel().trackSsoClick(type)
    }
}
