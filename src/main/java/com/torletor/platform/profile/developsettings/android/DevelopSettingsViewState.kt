package com.torletor.platform.profile.developsettings.android

import com.icemobile.lenta.prod.R
import com.torletor.platform.developersettings.datasource.data.ChooseServerItem
import com.torletor.platform.developersettings.datasource.data.DeveloperFeature
import com.torletor.platform.developersettings.datasource.data.DeveloperPreference
import com.torletor.platform.developersettings.datasource.data.MockEndpointGroup
import com.torletor.platform.developersettings.datasource.data.ServerItem
import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsState
import com.torletor.platform.toggle.values.GBEnvironment
import kotlinx.collections.immutable.ImmutableList

/**
 * View state for DevelopSettings screen.
 */
data class DevelopSettingsViewState(
    // Loading state
    val isLoading: Boolean,
    val deviceId: String,
    val sessionToken: String,
    val passportToken: String,
    val savedPushTokens: Map<String, String>,
    // Servers section
    val allServers: ImmutableList<ServerItem>,
    val servers: ImmutableList<ChooseServerItem>,
    val apiGatewayServers: ImmutableList<ChooseServerItem>,
    val customServerUrl: String?,
    val customApiGatewayServerUrl: String?,
    // Toggles section
    val toggles: ImmutableList<DeveloperFeature<*>>,
    val needRestart: Boolean,
    val filterTogglesText: String,
    val searchTogglesForceUpdateCounter: Int,
    val gbEnvironmentCurrent: GBEnvironment,
    val gbEnvironmentSelected: GBEnvironment,
    // Preferences section
    val prefs: ImmutableList<DeveloperPreference<*>>,
    val filterPrefsText: String,
    val searchPrefsForceUpdateCounter: Int,
    // Mocks section
    val mockGlobalEnabled: Boolean,
    val mockEndpointGroups: ImmutableList<MockEndpointGroup>,
    val overrideSessionToken: String?,
    val overridePassportToken: String?,
    val filterMocksText: String,
    val searchMocksForceUpdateCounter: Int,
    // WebSocket section
    val wsUrl: String,
    val wsConnectionStatus: DevelopSettingsState.WsConnectionStatus,
    val wsConnectionStatusColorRes: Int,
    val wsSubscriptionStatus: DevelopSettingsState.WsSubscriptionStatus,
    val wsSubscriptionStatusColorRes: Int,
    val wsIsConnectionActive: Boolean,
    val wsActionButtonBackgroundColorRes: Int,
    val wsActionButtonContentColorRes: Int = R.color.white,
    val wsSubscriptionInput: String,
    val wsSubscriptions: ImmutableList<String>,
    val wsLogs: ImmutableList<DevelopSettingsState.WsLogEntry>,
)
