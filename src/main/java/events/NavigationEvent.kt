/*
 * Closed set of navigation UI events, mixing stateless singleton cases with data-carrying cases,
 * so a when over them can be exhaustive.
 */
package events

import android.content.Intent

sealed class NavigationEvent : UiEvent() {
    object GoBack : NavigationEvent()
    object Dismiss : NavigationEvent()
    object Retry : NavigationEvent()
    object Refresh: NavigationEvent()

    /**
     * requestCode defaults to 1337 when the caller passes none.
     */
    data class OpenScreenLock(val intent: Intent, val requestCode: Int = 1337) : NavigationEvent()

    /**
     * Data class, so two instances are equal when their product type strings match.
     */
    data class OpenNavigationFlow(val redirectionProductType:String):NavigationEvent()
}
