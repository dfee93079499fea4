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

    /**
     * Getters read storage on every access; nothing is cached here.
     */
    override val deviceId: String
        get() = preferencesApi.getDeviceId()

    override val passportToken: String
        get() = networkStorageApi.getPassportToken()

    override val sessionToken: String
        get() = networkStorageApi.getToken()

    override val pushTokens: LinkedHashMap<String, String>
        get() = LinkedHashMap<String, String>().apply {
            servicesApiAvailability.getServicesApiTypes().forEach {
                put(it.name, preferencesApi.getPushToken(it.name))
            }
        }
}
