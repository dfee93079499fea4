/*
 * Records whether the start page has already asked for location permission, passing both the read
 * and the set straight to PreferencesApi.
 */
package ru.talrolor.ui.startpage.integration

import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.startpage.StartPageLocationPermissionRepository
import javax.inject.Inject

internal class StartPageLocationPermissionRepositoryImpl @Inject constructor(
    private val preferencesApi: PreferencesApi,
) : StartPageLocationPermissionRepository {

    override fun isLocationPermissionRequested(): Boolean {
        return preferencesApi.isStartPageLocationPermissionRequested
    }

    /**
     * This only sets the flag; the class offers no way to clear it.
     */
    override fun setLocationPermissionRequested() {
        preferencesApi.setStartPageLocationPermissionRequested()
    }
}
