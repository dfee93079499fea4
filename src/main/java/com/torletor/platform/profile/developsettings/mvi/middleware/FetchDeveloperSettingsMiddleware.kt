/*
 * Answers each FetchSettings effect by reading device identifiers, tokens, server lists, custom
 * server URLs, toggles and preferences from the injected sources, then emitting them together as
 * one SettingsFetched effect. The class is itself a function that takes the effect flow and a
 * state flow and returns the result flow.
 */
package com.torletor.platform.profile.developsettings.mvi.middleware

import com.torletor.platform.developersettings.datasource.DeveloperFeaturesDataSource
import com.torletor.platform.developersettings.datasource.DeveloperPreferencesDataSource
import com.torletor.platform.developersettings.datasource.DeveloperSettingsDataSource
import com.torletor.platform.developersettings.datasource.ServerChangeDataSource
import com.torletor.platform.developersettings.datasource.data.ServerItem
import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect
import com.torletor.platform.toggle.values.GBEnvironment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapLatest

/**
 * Callers invoke an instance directly with the effect flow and a state flow; the state flow is
 * never read here.
 */
class FetchDeveloperSettingsMiddleware(
    private val developerSettingsDataSource: DeveloperSettingsDataSource,
    private val developerFeaturesDataSource: DeveloperFeaturesDataSource,
    private val serverChangeDataSource: ServerChangeDataSource,
    private val preference: PreferencesApi,
    private val developerPreferencesDataSource: DeveloperPreferencesDataSource
) : (Flow<Any>, Flow<*>) -> Flow<DevelopSettingsEffect.SettingsFetched> {

    override fun invoke(
        effects: Flow<Any>,
        state: Flow<*>
    ): Flow<DevelopSettingsEffect.SettingsFetched> {
        // mapLatest cancels a gather that is still running when a newer FetchSettings arrives, so
        // only the latest request emits a result.
        return effects.filterIsInstance<DevelopSettingsEffect.FetchSettings>()
            .mapLatest {
                val deviceId = developerSettingsDataSource.getDeviceId()
                val sessionToken = developerSettingsDataSource.getSessionToken()
                val passportToken = developerSettingsDataSource.getPassportToken()
                val pushTokens = developerSettingsDataSource.getPushTokens()
                val availableServers = serverChangeDataSource.getAvailableServers()
                // The zip below stops at the shorter list: 3 regular and 2 gateway servers give 2
                // ServerItem entries, while monolitServers and apiGatewayServers still carry the
                // full lists.
                val availableApiGatewayServers = serverChangeDataSource.getApiGatewayAvailableServers()
                // Pairs each regular server with the API gateway server at the same position
                val servers = availableServers.zip(availableApiGatewayServers)
                    .map { ServerItem(monolitServerItem = it.first, apiGatewayServerItem = it.second) }
                val customServerUrl = serverChangeDataSource.getCustomServerUrl()
                val apiGatewayCustomServerUrl = serverChangeDataSource.getApiGatewayCustomServerUrl()
                val toggles = developerFeaturesDataSource.getToggles()
                val preferences = developerPreferencesDataSource.getPrefs()
                // Null push token values become empty strings through orEmpty.
                // GBEnvironment.valueOf throws IllegalArgumentException when the stored name
                // matches no enum constant, and that exception ends the returned flow.
                DevelopSettingsEffect.SettingsFetched(
                    deviceId = deviceId,
                    sessionToken = sessionToken,
                    passportToken = passportToken,
                    savedPushTokens = pushTokens.mapValues { it.value.orEmpty() },
                    allServers = servers,
                    monolitServers = availableServers,
                    apiGatewayServers = availableApiGatewayServers,
                    customServerUrl = customServerUrl,
                    customApiGatewayServerUrl = apiGatewayCustomServerUrl,
                    toggles = toggles,
                    gbEnvironment = GBEnvironment.valueOf(preference.gBEnvironment),
                    prefs = preferences
                )
            }
    }
}
