package events

/**
 * Open to subclasses in other packages (app.bureau.event, app.navigation.events).
 */
abstract class UiEvent {
    object Reset : UiEvent()
    object Idle : UiEvent()
    object Loading : UiEvent()
    /**
     * Both fields default, so ShowToast() carries a null message and length 0.
     */
    data class ShowToast(val message: String? = null, val length: Int = 0) : UiEvent()
}
