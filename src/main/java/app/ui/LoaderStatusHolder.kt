/*
 * Base response callback holding a lateinit loaderStatus, which must be assigned before it is
 * read. Error messages are always ignored.
 */
package app.ui

import androidx.lifecycle.MutableLiveData
import callback.ResponseCallback

abstract class LoaderStatusHolder : ResponseCallback {

    lateinit var loaderStatus: MutableLiveData<Boolean>

    final override fun handleErrorMessage(value: Any?, extra: Any?, type: String) {

    }

}
