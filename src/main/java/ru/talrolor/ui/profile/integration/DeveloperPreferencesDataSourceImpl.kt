/*
 * Delegates developer preferences to DeveloperPreferencesProvider. getPrefs returns the provider's
 * list as it is, and updatePref suspends while it passes the whole edited list back to the
 * provider.
 */
package ru.talrolor.ui.profile.integration

import com.torletor.platform.developersettings.datasource.DeveloperPreferencesDataSource
import com.torletor.platform.developersettings.datasource.data.DeveloperPreference

class DeveloperPreferencesDataSourceImpl(
    private val developerPreferencesProvider: DeveloperPreferencesProvider,
) : DeveloperPreferencesDataSource {

    override fun getPrefs(): List<DeveloperPreference<*>> = developerPreferencesProvider.prefs

    override suspend fun updatePref(prefs: List<DeveloperPreference<*>>) {
        developerPreferencesProvider.updatePref(prefs)
    }
}
