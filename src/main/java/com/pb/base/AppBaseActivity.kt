/*
 * On each resume, makes this screen's name() the analytics session id and moves the previous id
 * into ownerId; a blank name or an unchanged id leaves both fields untouched.
 */
package com.pb.base

import app.analytics.AnalyticsParams
import app.analytics.NamedSource
import com.pb.core.base.activity.PbBaseActivity
import com.pb.core.mvvm.viewModels.BaseVM
import x1.a_2

abstract class AppBaseActivity<VM : BaseVM, VB : a_2> protected constructor() : PbBaseActivity<VM, VB>(null), NamedSource {

    final override fun onResume() {
        super.onResume()
        val name = name()
        if (AnalyticsParams.sessionId != name && name != "") {
            AnalyticsParams.ownerId = AnalyticsParams.sessionId
            AnalyticsParams.sessionId = name
        }
    }
}
