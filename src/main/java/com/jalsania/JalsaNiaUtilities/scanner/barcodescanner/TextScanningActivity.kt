package com.jalsania.JalsaNiaUtilities.scanner.barcodescanner

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * The text (card number) scanning screen the app's observers drive: a status text that follows the
 * scan state, an input field the scanned text is put into, and the "gently adjust" dialog. The
 * camera is a device part: this screen stands in for it and scans nothing itself.
 */
class TextScanningActivity : AppCompatActivity() {

    companion object {
        @JvmField
        val TAG: String = "TextScanningActivity"
    }

    /** The last scan state (a BarcodeViewModel.BarcodeScanState) shown; the observer applies a state only when it differs. */
    var scanState: Enum<*>? = null

    lateinit var statusText: TextView
    lateinit var inputField: EditText
    lateinit var progressAnimator: ValueAnimator
    lateinit var hintText: TextView

    /** The manual-entry dialog currently shown, if any. */
    @JvmField
    var dialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        statusText = TextView(this)
        statusText.visibility = View.GONE
        hintText = TextView(this)
        hintText.visibility = View.GONE
        inputField = EditText(this)
        root.addView(statusText)
        root.addView(hintText)
        root.addView(inputField)
        setContentView(root)
        progressAnimator = ObjectAnimator.ofFloat(statusText, View.ALPHA, 0f, 1f)
    }

    fun showScanningHint() {
        hintText.visibility = View.VISIBLE
    }

    fun hideScanningHint() {
        hintText.visibility = View.GONE
    }
}
