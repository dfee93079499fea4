package com.torletor.platform.profile.developsettings.mvi

import com.torletor.platform.developersettings.datasource.data.ChooseServerItem
import com.torletor.platform.developersettings.datasource.data.DeveloperFeature
import com.torletor.platform.developersettings.datasource.data.DeveloperPreference
import com.torletor.platform.developersettings.datasource.data.MockEndpointGroup
import com.torletor.platform.developersettings.datasource.data.ServerItem
import com.torletor.platform.toggle.values.GBEnvironment

data class DevelopSettingsState(
    val isLoading: Boolean,
    val deviceId: String?,
    val tokensState: TokensState,
    val serversState: ServersState,
    val togglesState: TogglesState,
    val needRestart: Boolean,
    val needInvalidateSession: Boolean,
    val gbEnvironmentCurrent: GBEnvironment,
    val gbEnvironmentSelected: GBEnvironment,
    val prefs: List<DeveloperPreference<*>>,
    val filterPrefsText: String,
    val searchPrefsForceUpdateCounter: Int,
    val changedPrefs: Map<String, DeveloperPreference<*>>,
    val mocksGlobalEnabled: Boolean,
    val mockEndpointGroups: List<MockEndpointGroup>,
    val filterMocksText: String,
    val searchMocksForceUpdateCounter: Int,
    val wsState: WsState,
) {
    data class TokensState(
        val sessionToken: String?,
        val passportToken: String?,
        val savedPushTokens: Map<String, String>,
        val overrideSessionToken: String?,
        val overridePassportToken: String?,
    )

    data class ServersState(
        val allServers: List<ServerItem>,
        val monolitServers: List<ChooseServerItem>,
        val apiGatewayServers: List<ChooseServerItem>,
        val customServerUrl: String,
        val customServerBaseUrl: String,
        val customApiGatewayServerUrl: String,
        val customApiGatewayServerBaseUrl: String,
    )

    data class TogglesState(
        val filterTogglesCursorPosition: Int,
        val filterTogglesText: String,
        val toggles: List<DeveloperFeature<*>>,
        val searchTogglesForceUpdateCounter: Int = 0,
    )

    data class WsState(
        val url: String,
        val connectionStatus: WsConnectionStatus,
        val subscriptionStatus: WsSubscriptionStatus,
        val subscriptionInput: String,
        val subscriptions: List<String>,
        val logs: List<WsLogEntry>,
    )

    data class WsLogEntry(val timestamp: String, val message: String)

    enum class WsConnectionStatus { DISCONNECTED, CONNECTING, CONNECTED, OPEN, SUBSCRIBED, FAILED }

    enum class WsSubscriptionStatus { UNSUBSCRIBED, SUBSCRIBED, FAILED }
}
