package com.melveTix.modules.rentaRia.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.databinding.DownloadProgressBinding
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import rentaria.install.RentariaInstallListener

/**
 * The card feature's download screen, which ActivityModule.onCodePushInstalled opens: it asks Play's
 * split install service for the card module, RentariaInstallListener shows the progress in its text
 * and, once the module is installed, opens the card screen (at once when it is installed already).
 */
class RentariaDownloadActivity : AppCompatActivity() {

    companion object {
        /** The card feature's module, named as the card code's package (com.jalsania.rentaria). */
        const val MODULE = "rentaria"
    }

    @JvmField
    var binding: DownloadProgressBinding? = null

    /** The install session the listener follows (the id the install request was given). */
    @JvmField
    var currentStep = 0

    /** The session's status the listener handled last. */
    @JvmField
    var lastResourceId = 0

    @JvmField
    val installListener = RentariaInstallListener(this)

    private var splitInstallManager: SplitInstallManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DownloadProgressBinding.inflate(layoutInflater, null, false)
        setContentView(binding!!.root)
        val manager = SplitInstallManagerFactory.create(this)
        if (manager.installedModules.contains(MODULE)) {
            launchRentaRia()
            return
        }
        splitInstallManager = manager
        manager.registerListener(installListener)
        manager.startInstall(SplitInstallRequest.newBuilder().addModule(MODULE).build())
            .addOnSuccessListener { sessionId -> currentStep = sessionId }
            .addOnFailureListener { finish() }
    }

    /**
     * Opens the card screen, by name: it lives in the module this screen installs. A card screen
     * already open (JS's code-push install on it) gets this intent, with isCodePushUpdate, in its
     * onNewIntent instead of a second screen stacked over it.
     */
    fun launchRentaRia() {
        startActivity(Intent().setClassName(this, "com.jalsania.rentaria.ui.RentaRiaActivity").putExtras(intent)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
        finish()
    }

    override fun onDestroy() {
        splitInstallManager?.unregisterListener(installListener)
        super.onDestroy()
    }
}
