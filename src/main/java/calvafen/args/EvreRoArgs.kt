/*
 * Builds the intent for EvreRoLandingActivity through LoginIntentBuilder, overriding arguments
 * with its own Bundle, where setEvreRo stores the EvreRo under "CREDIT_HEALTH".
 */
package calvafen.args

import com.calralia.paisabazar.calvafen.downloadReport.activity.EvreRoLandingActivity
import com.calralia.paisabazar.calvafen.model.v1.EvreRo
import intents.IntentBuilderSpec
import app.login.intent.LoginIntentBuilder

class EvreRoArgs :
    LoginIntentBuilder(EvreRoLandingActivity::class.java),
    EvreRoArgsSpec {
    override val arguments = android.os.Bundle()

    /**
     * Returns the IntentBuilderSpec type, so this must be the last EvreRoArgs-specific call in a
     * chain.
     */
    fun setEvreRo(evreRo: EvreRo): IntentBuilderSpec {
        arguments.putParcelable("CREDIT_HEALTH", evreRo)
        return this
    }
}
