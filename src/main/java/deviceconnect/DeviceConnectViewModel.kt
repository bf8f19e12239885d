/*
 * Exposes the shared sync state from SyncManager and text live data for a device-connect card, and
 * sends device-connect analytics events. At construction it observes the shared state forever with
 * a BureauObserver and removes that observer in onCleared. The three tracking methods each build a
 * map of category, action, screen name, previous screen, label and button, wrap it in an event for
 * the DEVICE_CONNECT product and route it through AnalyticsManager. They differ only in the event
 * name and in which map values are fixed.
 */
package deviceconnect

import app.analytics.AnalyticsEventFactory
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import app.bureau.observers2.BureauObserver
import com.pb.core.analytics.constant.Product
import com.pb.core.analytics.manager.AnalyticsManager
import com.pb.core.mvvm.viewModels.BaseVM
import app.creditline.SyncManager
import app.creditline.SyncState
import app.analytics.ScreenTracker

class DeviceConnectViewModel(application: Application) :
    BaseVM(application) {
    /**
     * onCleared removes the observer from whatever this holds at that moment, so it must still be
     * the live data observed in init.
     */
    var currentState : MutableLiveData<SyncState>
    val refreshObserver: BureauObserver
    val state : MutableLiveData<SyncState>
    var subtitle = MutableLiveData("")
    var description = MutableLiveData("")
    /**
     * Starts as the text "0" until the observer fills it.
     */
    var score = MutableLiveData("0")

    init {
        // This is SyncManager's own live data, so every instance observes the same state object.
        state = SyncManager.state
        currentState=state
        refreshObserver = BureauObserver(this, 2)
        // Fills the card's texts from the state until the card detaches it (onCleared or LiveDataObserver).
        currentState.observeForever(refreshObserver)
    }

    override fun onCleared() {
        currentState.removeObserver(refreshObserver)
    }

    override fun onRestoreState(state: Bundle?) {
        // A null bundle gives false, and a missing key also reads as false.
        showHeadingTitle = state?.getBoolean("showHeadingTitle") ?: false
    }

    /**
     * Initialised to false at construction; only onRestoreState changes it.
     */
    var showHeadingTitle = false

    fun trackScreenView(screenName: String?, label: String?, category: String?) {
        val applicationContext = app.applicationContext
        // The previous screen is read when the event is built, not when the view model is created.
        val previousScreen = ScreenTracker.previousScreen
        val map = HashMap<String, Any?>()
        map["category"] = category
        // Screen views always use the action "itemViewed" and the button "NA".
        map["action"] = "itemViewed"
        map["screenName"] = screenName
        map["previousScreen"] = previousScreen
        map["label"] = label
        map["button"] = "NA"
        val event = AnalyticsEventFactory.createEvent(Product.DEVICE_CONNECT.product, "screenView", map)
        AnalyticsManager.routeEvent(event, applicationContext)
    }

    fun trackButtonClick(screenName: String?, label: String?, category: String?, buttonName: String?) {
        val applicationContext = app.applicationContext
        val previousScreen = ScreenTracker.previousScreen
        val map = HashMap<String, Any?>()
        map["category"] = category
        // Button clicks differ from screen views only in the action, the button name passed in and
        // the event name.
        map["action"] = "clicked"
        map["screenName"] = screenName
        map["previousScreen"] = previousScreen
        map["label"] = label
        map["button"] = buttonName
        val event = AnalyticsEventFactory.createEvent(Product.DEVICE_CONNECT.product, "buttonClick", map)
        AnalyticsManager.routeEvent(event, applicationContext)
    }

    fun trackAllowTrackBalance(buttonName: String?, action: String?, eventName: String?) {
        val applicationContext = app.applicationContext
        val previousScreen = ScreenTracker.previousScreen
        val map = HashMap<String, Any?>()
        // Category, screen name and label are fixed here; a null eventName becomes an empty event
        // name through orEmpty.
        map["category"] = "allowTrackBalance"
        map["action"] = action
        map["screenName"] = "homePage"
        map["previousScreen"] = previousScreen
        map["label"] = "allow"
        map["button"] = buttonName
        val event = AnalyticsEventFactory.createEvent(Product.DEVICE_CONNECT.product, eventName.orEmpty(), map)
        AnalyticsManager.routeEvent(event, applicationContext)
    }
}
