/*
 * Stores toggle values as strings in a SharedPreferences file whose name ends with the environment
 * value, and mirrors every entry in an in-memory map that is filled at construction. Reads check
 * the map first and then the preferences. Writes and removals update both.
 */
package ru.talrolor.config.preference

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.preferences.PreferencesApi

internal class PreferenceToggleApiImpl(
    context: Context,
    lentaLogger: () -> LentaLogger,
    appInfo: PreferencesApi
) : PreferenceToggleApi {

    private val preferences: SharedPreferences = context
        .getSharedPreferences("toggle_prefs${appInfo.gBEnvironment}", Context.MODE_PRIVATE)

    private val cache: MutableMap<String, String> = mutableMapOf()

    // cache initial toggle values
    init {
        // Every stored value is turned into its string form, whatever its type, so an Int 5 is
        // cached as "5".
        preferences.all.entries.map { it.key to it.value.toString() }
            .let { cache.putAll(it) }
    }

    override fun containsKey(key: String): Boolean {
        return cache.containsKey(key) || preferences.contains(key)
    }

    override fun getToggleValue(key: String, defValue: Boolean): Boolean {
        return try {
            // A cached "True" gives true, but any other text, such as "1", gives false rather than
            // defValue.
            cache[key]?.toBoolean() ?: preferences.getString(key, defValue.toString()).toBoolean()
        } catch (e: Exception) {
            defValue
        }
    }

    override fun getToggleValue(key: String, defValue: String): String {
        return cache[key] ?: preferences.getString(key, defValue) ?: defValue
    }

    override fun setToggleValue(key: String, value: String) {
        // The map is updated first, so reads see the new value at once, even though edit applies
        // the disk write asynchronously by default.
        cache[key] = value
        preferences.edit { putString(key, value) }
    }

    override fun removeToggleValue(key: String) {
        cache.remove(key)
        preferences.edit { remove(key) }
    }
}
