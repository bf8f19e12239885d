/*
 * Named event type passing eventName and params unchanged to ExtraInfoError.
 */
package app.event

import io.ExtraInfoError

class MapEventFirst(eventName: String, params: HashMap<String, Any>) : ExtraInfoError(eventName, params)
