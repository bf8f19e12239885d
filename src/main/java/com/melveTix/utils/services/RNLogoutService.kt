package com.melveTix.utils.services

import android.content.Intent
import android.os.Bundle
import com.facebook.react.HeadlessJsTaskService
import com.facebook.react.bridge.Arguments
import com.facebook.react.jstasks.HeadlessJsTaskConfig

class RNLogoutService : HeadlessJsTaskService() {

    override fun getTaskConfig(intent: Intent?): HeadlessJsTaskConfig {
        // A null intent or one without extras still gives the task an empty argument map.
        val extras = intent?.extras ?: Bundle()
        // the JS side runs the task it registered (AppRegistry.registerHeadlessTask) under this name;
        // the bundle is not in the tree, so the task takes the service's own name
        return HeadlessJsTaskConfig(TASK_NAME, Arguments.fromBundle(extras))
    }

    companion object {
        const val TASK_NAME = "RNLogoutService"
    }
}
