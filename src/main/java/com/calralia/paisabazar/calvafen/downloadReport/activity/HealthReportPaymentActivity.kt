/*
 * Shows the health report payment page and reports its outcome to the caller. onCreate takes the
 * URL extra sent by EvreRoLandingActivity and passes it to HealthReportPaymentFragment as
 * redirectUrl. It then adds that fragment into frameContainer. A back press sets a RESULT_OK
 * result carrying PAYMENT_STATUS from paymentStatus and PAYMENT_PAGE_BACK set to true, which the
 * landing screen reads in its onActivityResult.
 */
package com.calralia.paisabazar.calvafen.downloadReport.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.viewbinding.ViewBindings
import com.pb.core.base.activity.PbBaseActivity
import com.calralia.paisabazar.R
import com.calralia.paisabazar.calvafen.downloadReport.fragment.HealthReportPaymentFragment
import app.databinding.CoordinatorFrameBinding
import app.bureau.viewmodel.BureauEventVM

class HealthReportPaymentActivity : PbBaseActivity<BureauEventVM, CoordinatorFrameBinding>(BureauEventVM::class) {

    companion object HealthReportPaymentCompanion

    /**
     * Nothing in this class sets it, so the result reports false unless another caller writes it
     * first.
     */
    var paymentStatus: Boolean = false

    /**
     * Checks frameContainer, then toolbar, keeping id on the view being looked up so the exception
     * names the first one missing.
     */
    override fun createBinding(): CoordinatorFrameBinding {
        val view = layoutInflater.inflate(2131558459, null, false)
        var id = R.id.frameContainer
        val frameContainer: FrameLayout? = ViewBindings.findChildViewById(view, R.id.frameContainer)
        if (frameContainer != null) {
            id = R.id.toolbar
            if (ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar) != null) {
                return CoordinatorFrameBinding(view as CoordinatorLayout, frameContainer)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun setPaymentResult() {
        val returnIntent = Intent()
        returnIntent.putExtra("PAYMENT_STATUS", paymentStatus)
        returnIntent.putExtra("PAYMENT_PAGE_BACK", true)
        setResult(Activity.RESULT_OK, returnIntent)
    }

    /**
     * The result is set before super finishes the activity, so the caller receives it.
     */
    override fun onBackPressed() {
        setPaymentResult()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up)
        val url = intent.getStringExtra("URL")
        val arguments = Bundle()
        arguments.putString("redirectUrl", url)
        val fragment: Fragment = HealthReportPaymentFragment()
        fragment.arguments = arguments
        // Adding the fragment only on a fresh start avoids a second copy after recreation, when
        // the fragment manager restores the existing one. An IllegalStateException from the commit
        // is only printed, and the screen then has no fragment.
        if (savedInstanceState == null) try {
            supportFragmentManager.commit {
                setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up)
                add(R.id.frameContainer, fragment)
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        // This path finishes without setPaymentResult, so the caller gets RESULT_CANCELED with no
        // data. The landing screen treats that as neither success nor retry.
        findViewById<Toolbar>(R.id.toolbar)!!.setNavigationOnClickListener { finish() }
    }

    override fun onPause() {
        // Replaces the pending transition with slide_out_down for this screen's exit.
        overridePendingTransition(R.anim.anim_no_change, R.anim.slide_out_down)
        super.onPause()
    }
}
