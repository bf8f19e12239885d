package app.storage2

import kotlin.properties.ReadWriteProperty

/** A preference delegate (one key of one SharedPreferences file). */
typealias SharedPreference<T> = ReadWriteProperty<Any?, T>
