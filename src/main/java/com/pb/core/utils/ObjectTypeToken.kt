package com.pb.core.utils

import com.google.gson.reflect.TypeToken

/**
 * Subclassing TypeToken keeps Any as the generic type Gson deserializes into.
 */
internal class ObjectTypeToken : TypeToken<Any>()
