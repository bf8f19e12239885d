package intents

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

/** Builds the intent to one screen; the collected [arguments] go along as its extras. */
interface IntentBuilderSpec {
    val arguments: Bundle

    fun buildIntent(context: Context): Intent

    fun startForResult(activity: Activity, requestCode: Int) {
        activity.startActivityForResult(buildIntent(activity).putExtras(arguments), requestCode)
    }
}
