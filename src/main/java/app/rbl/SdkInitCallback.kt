/*
 * Receives the SDK initialization notice and takes no action on it.
 */
package app.rbl

import com.jalsania.rentaria.repos.RblSdkRepo

class SdkInitCallback : RblSdkRepo.SdkInitListener {
    override fun sdkInitializationSuccessful() {
        // do nothing
    }

}
