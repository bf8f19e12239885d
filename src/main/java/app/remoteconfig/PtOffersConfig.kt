/*
 * Exposes a read-only remote-config string built from "pt_offers" and "hide" through delegation.
 */
package app.remoteconfig

import com.pb.core.utils.config.stringRemoteConfig

object PtOffersConfig {

    private val hideOffersConfig =
        stringRemoteConfig("pt_offers", "hide")

    val hidePtOffersStr: String by hideOffersConfig
}
