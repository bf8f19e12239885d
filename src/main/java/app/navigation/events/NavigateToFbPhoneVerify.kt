/*
 * UiEvent carrying a FbResult; as a data class, equality compares that result.
 */
package app.navigation.events

import com.pb.module.login.model.FbResult
import events.UiEvent

data class NavigateToFbPhoneVerify(val loginObject:FbResult) : UiEvent()
