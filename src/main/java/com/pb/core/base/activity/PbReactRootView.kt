package com.pb.core.base.activity

import android.view.View
import app.ui.loading.LoadingDialog
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView

class PbReactRootView(context: PbReactBaseActivity?) : RNGestureHandlerEnabledRootView(context) {
    // Hides the loading dialog once React content is added to the root view
    override fun onViewAdded(child: View?) {
        // This runs for every child added, so the dismiss call repeats. The first child ends the
        // loading dialog shown in onCreate.
        LoadingDialog.dismissLoading()
    }
}
