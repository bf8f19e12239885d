/*
 * Builds read-write property delegates that tie a Kotlin property to one key in an Android
 * SharedPreferences file, so a property declared `by intPreference(...)` reads and writes that
 * key. Each builder opens the file in private mode or takes one already opened. It then hands
 * PreferenceProperty the key, the default, and the SharedPreferences getter and Editor setter
 * references for its type. There are three groups: builders that take a file name, builders that
 * take an open SharedPreferences, and Context extensions. Of the extensions, the boolean, int and
 * long ones forward to the by-name builders.
 */
package com.pb.core.utils.prefs

import android.content.Context
import android.content.SharedPreferences
import app.storage2.PreferenceProperty
import kotlin.properties.ReadWriteProperty

/**
 * getSharedPreferences is evaluated once per call and the resulting instance is passed in.
 * getBoolean throws ClassCastException when the key already holds a value of another type, so a
 * key must keep one type within a file.
 */
fun booleanPreference(
    context: Context,
    key: String,
    defaultValue: Boolean = false,
    prefName: String = "paisa_bazaar_file_name"
): ReadWriteProperty<Any?, Boolean> =
    PreferenceProperty(
        key,
        defaultValue,
        context.getSharedPreferences(prefName, Context.MODE_PRIVATE),
        SharedPreferences::getBoolean,
        SharedPreferences.Editor::putBoolean
    )

/**
 * The default 0 travels alongside SharedPreferences::getInt, whose second argument is what it
 * returns when the key is absent.
 */
fun intPreference(
    context: Context,
    key: String,
    defaultValue: Int = 0,
    prefName: String = "paisa_bazaar_file_name"
): ReadWriteProperty<Any?, Int> =
    PreferenceProperty(
        key,
        defaultValue,
        context.getSharedPreferences(prefName, Context.MODE_PRIVATE),
        SharedPreferences::getInt,
        SharedPreferences.Editor::putInt
    )

/**
 * Here `0` is typed as Long because the parameter is declared Long, and writes go through putLong.
 */
fun longPreference(
    context: Context,
    key: String,
    defaultValue: Long = 0,
    prefName: String = "paisa_bazaar_file_name"
): ReadWriteProperty<Any?, Long> =
    PreferenceProperty(
        key,
        defaultValue,
        context.getSharedPreferences(prefName, Context.MODE_PRIVATE),
        SharedPreferences::getLong,
        SharedPreferences.Editor::putLong
    )

/**
 * Passes getNonNullString instead of getString so the delegate's type can stay non-null String.
 */
fun stringPreference(
    context: Context,
    key: String,
    defaultValue: String = "",
    prefName: String = "paisa_bazaar_file_name"
): ReadWriteProperty<Any?, String> =
    PreferenceProperty(
        key,
        defaultValue,
        context.getSharedPreferences(prefName, Context.MODE_PRIVATE),
        SharedPreferences::getNonNullString,
        SharedPreferences.Editor::putString
    )

// Falls back to an empty string when the stored value is null.
private fun SharedPreferences.getNonNullString(key: String, defaultValue: String): String =
    getString(key, defaultValue) ?: ""

/**
 * Same delegates over an already opened preference file (a store's own file).
 */
fun stringPreference(context: Context, key: String, defaultValue: String = "", prefs: SharedPreferences): ReadWriteProperty<Any?, String> =
    PreferenceProperty(key, defaultValue, prefs, SharedPreferences::getNonNullString, SharedPreferences.Editor::putString)

/**
 * Takes an open file instead of a name, so the key lives in whichever file the caller supplied.
 */
fun booleanPreference(context: Context, key: String, defaultValue: Boolean = false, prefs: SharedPreferences): ReadWriteProperty<Any?, Boolean> =
    PreferenceProperty(key, defaultValue, prefs, SharedPreferences::getBoolean, SharedPreferences.Editor::putBoolean)

fun intPreference(context: Context, key: String, defaultValue: Int = 0, prefs: SharedPreferences): ReadWriteProperty<Any?, Int> =
    PreferenceProperty(key, defaultValue, prefs, SharedPreferences::getInt, SharedPreferences.Editor::putInt)

fun longPreference(context: Context, key: String, defaultValue: Long = 0, prefs: SharedPreferences): ReadWriteProperty<Any?, Long> =
    PreferenceProperty(key, defaultValue, prefs, SharedPreferences::getLong, SharedPreferences.Editor::putLong)

/**
 * The same delegates taken on a Context (UserPrefs, VisitIdPrefs): a string reads null when
 * nothing is stored and no default is given.
 */
@JvmName("stringPreferenceOf")
fun Context.stringPreference(
    key: String,
    defaultValue: String? = null,
    prefsName: String = "paisa_bazaar_file_name"
): ReadWriteProperty<Any?, String?> =
    PreferenceProperty(
        key,
        defaultValue,
        getSharedPreferences(prefsName, Context.MODE_PRIVATE),
        SharedPreferences::getString,
        SharedPreferences.Editor::putString
    )

@JvmName("booleanPreferenceOf")
fun Context.booleanPreference(
    key: String,
    defaultValue: Boolean = false,
    prefsName: String = "paisa_bazaar_file_name"
): ReadWriteProperty<Any?, Boolean> = booleanPreference(this, key, defaultValue, prefsName)

/**
 * Forwards with `this` as the context, so the key is read from prefsName in private mode, as in
 * the by-name intPreference.
 */
@JvmName("intPreferenceOf")
fun Context.intPreference(
    key: String,
    defaultValue: Int = 0,
    prefsName: String = "paisa_bazaar_file_name"
): ReadWriteProperty<Any?, Int> = intPreference(this, key, defaultValue, prefsName)

/**
 * The JvmName only renames the method for Java callers, and Kotlin still calls it as
 * context.longPreference(key).
 */
@JvmName("longPreferenceOf")
fun Context.longPreference(
    key: String,
    defaultValue: Long = 0,
    prefsName: String = "paisa_bazaar_file_name"
): ReadWriteProperty<Any?, Long> = longPreference(this, key, defaultValue, prefsName)
