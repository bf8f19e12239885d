package com.jalsania.JalsaNiaUtilities.scanner.barcodescanner

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * The QR code scanner screen the drawer's "scan QR code" item opens (request 204). The camera is a
 * device part: this screen stands in for it and scans nothing.
 * The app's observers drive its prompt chip from the scan state and show the scanned text.
 */
class BarcodeScanningActivity : AppCompatActivity() {

    /** The last scan state (a BarcodeViewModel.BarcodeScanState) shown; the observer applies a state only when it differs. */
    var currentState: Enum<*>? = null

    lateinit var promptChip: TextView
    lateinit var promptChipAnimator: ValueAnimator
    lateinit var resultText: TextView

    /** Whether the (stand-in) camera preview runs. */
    var previewRunning = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        promptChip = TextView(this)
        promptChip.visibility = View.GONE
        resultText = TextView(this)
        root.addView(promptChip)
        root.addView(resultText)
        setContentView(root)
        promptChipAnimator = ObjectAnimator.ofFloat(promptChip, View.ALPHA, 0f, 1f)
    }

    fun startCameraPreview() {
        previewRunning = true
    }

    fun stopCameraPreview() {
        previewRunning = false
    }
}
