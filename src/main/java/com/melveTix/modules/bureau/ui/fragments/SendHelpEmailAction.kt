/*
 * Acts as a String-to-Unit function that opens an app chooser for a plain-text email to the given
 * address. The subject and chooser title are resolved through the held NoHitBureauFragment.
 */
package com.melveTix.modules.bureau.ui.fragments

import android.content.Intent
import com.calralia.paisabazar.R

class SendHelpEmailAction(
    private val noHitFragment: NoHitBureauFragment,
) : (String) -> Unit {
    override fun invoke(emailId: String) {
        // EXTRA_EMAIL expects a String array, so the single address is wrapped in one.
        val emailIntent: Intent = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(emailId))
            .putExtra(Intent.EXTRA_SUBJECT, noHitFragment.getString(R.string.text_help))
        noHitFragment.startActivity(Intent.createChooser(emailIntent, noHitFragment.getString(R.string.send_email)))
    }
}
