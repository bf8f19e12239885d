package security

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Whether the API shield (signed routes) is on, as remote config says; the RN side gets the flag. */
object ApiShieldConfig {
    fun isApiShieldEnabled(): Boolean = FirebaseRemoteConfig.getInstance().getBoolean("enable_api_shield")

    fun isEnabled(): Boolean = isApiShieldEnabled()

    /** The signing configuration (site id, secret, allowed sites/routes) as JSON, from remote config. */
    fun getConfigJson(): String = FirebaseRemoteConfig.getInstance().getString("api_shield_config")

    /** The consent contract (ContractData JSON) shown when the contract service gives none, from remote config. */
    fun getDefaultContract(): String = FirebaseRemoteConfig.getInstance().getString("default_contract")
}
