/*
 * Backs a Kotlin property with one preferences key: reads return the stored value cast to T, or
 * default when the key is absent; writes pick the typed put for Int, Long, Boolean or Float and
 * store anything else as a String.
 */
package com.taptap.sdk.base.utils.prefs

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A property kept in the preferences under key; reads default while nothing is stored. */
class SharedPreferenceDelegate<T>(
    private val prefs: SharedPreferences,
    private val key: String,
    private val default: T,
) : ReadWriteProperty<Any?, T> {

  @Suppress("UNCHECKED_CAST")
  override fun getValue(thisRef: Any?, property: KProperty<*>): T = prefs.all[key] as T? ?: default

  override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
    val editor = prefs.edit()
    when (value) {
      is Int -> editor.putInt(key, value)
      is Long -> editor.putLong(key, value)
      is Boolean -> editor.putBoolean(key, value)
      is Float -> editor.putFloat(key, value)
      else -> editor.putString(key, value as String)
    }
    // apply saves in the background, yet a read right after already sees the new value.
    editor.apply()
  }
}
