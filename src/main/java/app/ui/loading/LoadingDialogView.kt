/*
 * Builds the loader dialog's window from a layout and applies a LoadingConfiguration when the
 * dialog is first created. The caller must assign mConfiguration before the first show(), because
 * onCreate calls setUp, which reads it.
 */
package app.ui.loading

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import com.pb.core.R
import com.pb.core.ui.customviews.arcLoader.SimpleArcLoader

class LoadingDialogView(context: Context) : Dialog(context) {
    lateinit var mLoaderView: SimpleArcLoader
    /**
     * When false, setUp replaces the layout's container background with a white rounded box.
     */
    var useDefaultBackground = true
    var messageView: TextView? = null
    var container: LinearLayout? = null
    lateinit var mConfiguration: LoadingConfiguration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.layout_loader)
        // The !! makes a layout without loadView fail here rather than later.
        mLoaderView = findViewById(R.id.loadView)!!
        messageView = findViewById(R.id.message)
        container = findViewById(R.id.container)

        // Overwritten in setUp by the configuration's text colour.
        messageView!!.setTextColor(Color.BLACK)
        setUp()
    }

    private fun setUp() {
        mLoaderView.configuration = mConfiguration
        mLoaderView.start()

        // Whitespace-only messages count as empty. For example, "  " hides the text view instead
        // of showing blanks.
        if (mConfiguration.message.trim().isEmpty()) {
            messageView!!.visibility = View.GONE
        } else {
            messageView?.text = mConfiguration.message
        }

        // Applied even when the message view is hidden.
        messageView?.setTextColor(mConfiguration.textColor)

        if (!useDefaultBackground) {
            val gradientDrawable = GradientDrawable()
            gradientDrawable.setColor(Color.WHITE)
            gradientDrawable.cornerRadius = 10f
            gradientDrawable.setStroke(2, Color.WHITE)
            container!!.background = gradientDrawable
            // white text would not be visible on the white background
            if (mConfiguration.textColor == Color.WHITE) {
                messageView!!.setTextColor(Color.BLACK)
            }
        }
    }

}
