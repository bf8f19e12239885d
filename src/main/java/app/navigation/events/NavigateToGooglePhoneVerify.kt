/*
 * UiEvent carrying a GoogleResult, compared by value because it is a data class.
 */
package app.navigation.events

import com.pb.module.login.model.GoogleResult
import events.UiEvent

data class NavigateToGooglePhoneVerify(val loginObject:GoogleResult) : UiEvent()
