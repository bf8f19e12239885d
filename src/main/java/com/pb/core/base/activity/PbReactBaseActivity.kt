/*
 * Connects an AppCompat activity to a React Native instance manager. Subclasses pick a ReactUsage,
 * and when it is not NONE, result, back-press, intent, pause, resume and destroy callbacks are
 * also passed to the reactInstanceManager extension. In HANDLE_REACT_ACTIVITY mode, onCreate
 * builds launch options, shows a loading dialog and makes a PbReactRootView the content view. Back
 * presses go to React only while ReactBackPressState.handledByReact is set, and React can return
 * them through invokeDefaultOnBackPressed.
 */
package com.pb.core.base.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import app.react.ReactBackPressState
import app.ui.loading.LoadingDialog
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactRootView
import com.facebook.react.common.LifecycleState
import com.facebook.react.devsupport.DoubleTapReloadRecognizer
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler
import com.pb.core.utils.reactInstanceManager
import com.pb.core.utils.reactNativeHost

abstract class PbReactBaseActivity() : AppCompatActivity(), DefaultHardwareBackBtnHandler {
    @JvmField
    var doubleTapRecognizer: DoubleTapReloadRecognizer? = null

    @JvmField
    var reactRootView: ReactRootView? = null

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (this.getReactUsage().isReactHandler()) {
            this.reactInstanceManager.onActivityResult(this, requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        if (this.getReactUsage().isReactHandler()) {
            // When this flag is clear, the press falls through to normal activity handling even in
            // a React mode.
            if (ReactBackPressState.handledByReact) {
                this.reactInstanceManager.onBackPressed()
                return
            }
        }
        super.onBackPressed()
    }

    /**
     * React calls this when JavaScript does not consume a back press. It goes straight to the
     * superclass, because calling onBackPressed here could route the press back to React.
     */
    override fun invokeDefaultOnBackPressed() {
        super.onBackPressed()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (this.getReactUsage().isReactHandler()) {
            this.doubleTapRecognizer = DoubleTapReloadRecognizer()
            // HANDLE_REACT_FRAGMENT only gets the double-tap recognizer here; no root view is
            // created or set as content.
            if (this.getReactUsage() == ReactUsage.HANDLE_REACT_ACTIVITY) {
                val launchOptions = Bundle()
                if (intent.getExtras() != null) {
                    launchOptions.putAll(intent.getExtras())
                }
                val bundle = Bundle()
                bundle.putString("contractId", "YOUR_CONTRACT_ID")
                // Later putAll calls overwrite equal keys. An intent extra named contractId is
                // replaced by this value, and getReactInitialProps can in turn replace both.
                launchOptions.putAll(bundle)
                launchOptions.putAll(getReactInitialProps())
                // The dialog stays up until PbReactRootView receives its first child view, whose
                // onViewAdded dismisses it.
                LoadingDialog.LoadingDialogController.showLoading(this)
                reactRootView = PbReactRootView(this)
                reactRootView!!.startReactApplication(
                    this.reactNativeHost.reactInstanceManager,
                    "Jalsania",
                    launchOptions
                )
                setContentView(reactRootView)
            }
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        val host: ReactInstanceManager = this.reactInstanceManager
        // The host is destroyed only when its lifecycle state is not RESUMED. In any React mode,
        // the root view is unmounted regardless, if one was created.
        if (this.getReactUsage().isReactHandler() && host.lifecycleState !== LifecycleState.RESUMED) {
            host.onHostDestroy(this)
        }
        if (this.getReactUsage().isReactHandler()) {
            if (this.reactRootView != null) {
                this.reactRootView!!.unmountReactApplication()
            }
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (this.getReactUsage().isReactHandler()) {
            this.reactNativeHost.useDeveloperSupport
        }
        return super.onKeyUp(keyCode, event)
    }

    public override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (this.getReactUsage().isReactHandler()) {
            this.reactInstanceManager.onNewIntent(intent)
        }
    }

    public override fun onPause() {
        super.onPause()
        if (this.getReactUsage().isReactHandler()) {
            this.reactInstanceManager.onHostPause(this)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (this.getReactUsage().isReactHandler()) {
        }
    }

    public override fun onResume() {
        super.onResume()
        if (this.getReactUsage().isReactHandler()) {
            this.reactInstanceManager.onHostResume(this, this)
        }
    }

    /**
     * Defaults to NONE, so every React branch in this class is skipped unless a subclass overrides
     * this.
     */
    open fun getReactUsage(): ReactUsage = ReactUsage.NONE

    open fun getReactInitialProps(): Bundle {
        return Bundle()
    }

    /**
     * Usage level of React in this activity
     */
    enum class ReactUsage {
        NONE,
        HANDLE_REACT_ACTIVITY,
        HANDLE_REACT_FRAGMENT;

        fun isReactHandler(): Boolean {
            // Both HANDLE_REACT_ACTIVITY and HANDLE_REACT_FRAGMENT count as handlers; they differ
            // only in whether onCreate builds a root view.
            return this != NONE
        }
    }
}
