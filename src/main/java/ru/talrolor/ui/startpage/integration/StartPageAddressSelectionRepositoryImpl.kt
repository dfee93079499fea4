/*
 * Marks the address-selection step as passed in preferences, then lets pending address deeplinks
 * continue through AddressDeeplinkResumer.
 */
package ru.talrolor.ui.startpage.integration

import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.startpage.StartPageAddressSelectionRepository
import javax.inject.Inject
import ru.talrolor.navigation.deeplinks.routing.AddressDeeplinkResumer

internal class StartPageAddressSelectionRepositoryImpl @Inject constructor(
    private val preferencesApi: PreferencesApi,
    private val addressDeeplinkResumer: AddressDeeplinkResumer,
) : StartPageAddressSelectionRepository {

    override fun setPassedAddressSelection() {
        preferencesApi.isPassedAddressSelection = true
        // Runs after the flag is written, so the preference is already true when resume runs.
        addressDeeplinkResumer.resume()
    }
}
