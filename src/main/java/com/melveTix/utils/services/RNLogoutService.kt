package com.melveTix.utils.services

import android.content.Intent
import android.os.Bundle
import com.facebook.react.HeadlessJsTaskService
import com.facebook.react.bridge.Arguments

class RNLogoutService : HeadlessJsTaskService() {

    override fun b(intent: Intent?): x7.a_2 {
        // A null intent or one without extras still gives the task an empty argument map.
        val extras = intent?.extras ?: Bundle()
        return x7.a_2(Arguments.fromBundle(extras))
    }
}
