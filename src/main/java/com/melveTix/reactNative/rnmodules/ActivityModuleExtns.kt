/*
 * Supplies two React bridge helpers. Each launches a coroutine on the main dispatcher and answers
 * through a Promise. One collects visit ids from VisitAllocator, and the other serialises the
 * cached cross-sell offers to JSON.
 */
package com.melveTix.reactNative.rnmodules

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import app.bureau.BureauDataManager
import com.facebook.react.bridge.Promise
import com.google.gson.Gson
import com.pb.core.models.AppJourneys
import com.melveTix.managers.vms.VisitAllocator
import com.calralia.paisabazar.calvafen.model.v1.UtmInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A null product is passed on as an empty string. The promise is resolved inside collect, once for
 * each emitted value.
 */
fun generateVisitId(product: String?, utmInfo: UtmInfo?, parentProduct: String?, promise: Promise){
    CoroutineScope(Dispatchers.Main).launch {
        // Falls back to the home journey's visit id when no id is emitted
        VisitAllocator.generateVisitIdAsync(product ?: "", utmInfo, parentProduct).collect {
            promise.resolve(it ?: VisitAllocator.findVisitId(AppJourneys.HOME.journey))
        }
    }
}

fun getBureauOffersJson(activity: Activity, promise: Promise){
    CoroutineScope(Dispatchers.Main).launch {
        (activity as AppCompatActivity).apply {
            // Reads the current value once without waiting. If nothing is cached yet, the promise
            // is rejected with the code "Response not available".
            BureauDataManager.instance.crossSellOffers.value?.let {
                val jsonString = Gson().toJson(it)
                promise.resolve(jsonString)
            } ?: run {
                promise.reject("Response not available", "ActivityModule Offer fetch Error")
            }
        }
    }
}
