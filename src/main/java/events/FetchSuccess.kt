/*
 * UiEvent wrapping a Response; as a data class, equality compares it.
 */
package events

import com.pb.core.pukar.model.Response

data class FetchSuccess(val response: Response) : UiEvent()
