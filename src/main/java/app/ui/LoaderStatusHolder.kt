package app.ui

import androidx.lifecycle.MutableLiveData as x_2
import callback.ResponseCallback

abstract class LoaderStatusHolder : ResponseCallback {

    lateinit var loaderStatus: x_2<Boolean>

    /**
     * Final with an empty body, so subclasses cannot react to errors.
     */
    final override fun handleErrorMessage(value: Any?, extra: Any?, type: String) {

    }

}
