/*
 * Subclasses Gson's TypeToken so that the captured Type is Any.
 */
package com.pb.core.utils.prefs.properties

import com.google.gson.reflect.TypeToken

class GlobalPrefObjectTypeToken : TypeToken<Any>() {}
