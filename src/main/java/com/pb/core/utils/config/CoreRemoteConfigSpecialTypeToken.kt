package com.pb.core.utils.config

import com.google.gson.reflect.TypeToken
import com.pb.core.apishield.Configuration

/**
 * Gson [TypeToken] for reading a [Configuration] from JSON.
 */
internal class CoreRemoteConfigSpecialTypeToken: TypeToken<Configuration>()
