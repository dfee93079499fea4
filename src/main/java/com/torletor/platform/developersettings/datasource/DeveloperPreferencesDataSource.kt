/*
 * Contract to list developer preferences and, from a coroutine, write back a changed list of them.
 */
package com.torletor.platform.developersettings.datasource

import com.torletor.platform.developersettings.datasource.data.DeveloperPreference

interface DeveloperPreferencesDataSource {
    fun getPrefs(): List<DeveloperPreference<*>>
    suspend fun updatePref(prefs: List<DeveloperPreference<*>>)
}
