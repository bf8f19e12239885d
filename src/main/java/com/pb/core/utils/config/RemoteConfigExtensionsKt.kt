/*
 * Factories for read-only delegated properties backed by remote config. Each one pairs a key and a
 * default value with the matching RemoteConfig getter for String, Long or Boolean, and wraps them
 * in a RemoteConfigProperty.
 */
@file:JvmName("RemoteConfigExtensionsKt")

package com.pb.core.utils.config

import app.remoteconfig2.RemoteConfigProperty
import kotlin.properties.ReadOnlyProperty
import remoteconfig.RemoteConfig

fun stringRemoteConfig(key: String, defaultValue: String): ReadOnlyProperty<Any?, String> =
    RemoteConfigProperty(key, defaultValue, RemoteConfig::getString)

fun longRemoteConfig(key: String, defaultValue: Long): ReadOnlyProperty<Any?, Long> =
    RemoteConfigProperty(key, defaultValue, RemoteConfig::getLong)

fun booleanRemoteConfig(key: String, defaultValue: Boolean): ReadOnlyProperty<Any?, Boolean> =
    RemoteConfigProperty(key, defaultValue, RemoteConfig::getBoolean)
