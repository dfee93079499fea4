/*
 * Supplies developer-settings diagnostics from injected sources: the device id from preferences,
 * the passport and session tokens from network storage, and one push token per available services
 * API type.
 */
package ru.talrolor.ui.profile.integration

import com.lansatec.core.services.api.availability.ServicesApiAvailability
import com.torletor.platform.developersettings.datasource.DeveloperSettingsDataSource
import com.torletor.platform.preferences.PreferencesApi
import ru.talrolor.network.NetworkStorageApi

class DeveloperSettingsDataSourceImpl(
    private val preferencesApi: PreferencesApi,
    private val networkStorageApi: NetworkStorageApi,
    private val servicesApiAvailability: ServicesApiAvailability
) : DeveloperSettingsDataSource {

    override fun getDeviceId(): String = preferencesApi.deviceId

    override fun getPassportToken(): String? = networkStorageApi.getPassportToken()

    override fun getSessionToken(): String? = networkStorageApi.getToken()

    /**
     * Keys are type names in the order getServicesApiTypes returns them, since LinkedHashMap keeps
     * insertion order. A missing token is kept as a null value, and a repeated name overwrites the
     * earlier entry.
     */
    override fun getPushTokens(): LinkedHashMap<String, String?> =
        LinkedHashMap<String, String?>().apply {
            servicesApiAvailability.getServicesApiTypes().forEach {
                put(it.name, preferencesApi.getPushToken(it.name))
            }
        }
}
