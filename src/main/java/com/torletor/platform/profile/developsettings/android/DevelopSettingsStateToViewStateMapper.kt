/*
 * Converts the screen's domain state into the flat view state the developer-settings UI renders.
 * Most fields are copied over, with nullable device and token strings defaulting to empty and
 * collections turned into persistent lists. Preferences and mock endpoint groups are narrowed by
 * their filter texts. Websocket status colours and the action button colour come from the status
 * helpers in the companion extension file.
 */
package com.torletor.platform.profile.developsettings.android

import com.icemobile.lenta.prod.R
import com.torletor.platform.developersettings.datasource.data.MockEndpointGroup
import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsState
import kotlinx.collections.immutable.toPersistentList

public class DevelopSettingsStateToViewStateMapper : (DevelopSettingsState) -> DevelopSettingsViewState {

    /**
     * Builds a new view state on every call and keeps nothing between calls. Preferences are kept
     * when their key contains the filter text, ignoring case. An empty preference filter keeps
     * every entry, since every string contains the empty string.
     */
    override fun invoke(state: DevelopSettingsState): DevelopSettingsViewState {
        return DevelopSettingsViewState(
            isLoading = state.isLoading,
            deviceId = state.deviceId.orEmpty(),
            sessionToken = state.tokensState.sessionToken.orEmpty(),
            passportToken = state.tokensState.passportToken.orEmpty(),
            savedPushTokens = state.tokensState.savedPushTokens,
            allServers = state.serversState.allServers.toPersistentList(),
            servers = state.serversState.monolitServers.toPersistentList(),
            apiGatewayServers = state.serversState.apiGatewayServers.toPersistentList(),
            customServerUrl = state.serversState.customServerBaseUrl,
            customApiGatewayServerUrl = state.serversState.customApiGatewayServerBaseUrl,
            toggles = state.togglesState.toggles.toPersistentList(),
            needRestart = state.needRestart,
            filterTogglesText = state.togglesState.filterTogglesText,
            searchTogglesForceUpdateCounter = state.togglesState.searchTogglesForceUpdateCounter,
            gbEnvironmentCurrent = state.gbEnvironmentCurrent,
            gbEnvironmentSelected = state.gbEnvironmentSelected,
            prefs = state.prefs
                .filter { it.key.lowercase().contains(state.filterPrefsText.lowercase()) }
                .toPersistentList(),
            filterPrefsText = state.filterPrefsText,
            searchPrefsForceUpdateCounter = state.searchPrefsForceUpdateCounter,
            mockGlobalEnabled = state.mocksGlobalEnabled,
            mockEndpointGroups = state.mockEndpointGroups
                .mapNotNull { group ->
                    if (state.filterMocksText.isBlank()) {
                        // A blank mock filter returns each group unchanged, with its original
                        // mockedCount.
                        group
                    } else {
                        // The filter is lowercased once. An endpoint matches when its path, HTTP
                        // method or function name contains it, ignoring case. For example, "get"
                        // matches an endpoint whose method is "GET".
                        state.filterMocksText.lowercase().let { filter ->
                            val mockItems = group.endpoints.filter { path ->
                                when {
                                    path.path.lowercase().contains(filter)
                                            || path.httpMethod.lowercase().contains(filter)
                                            || path.functionName.lowercase().contains(filter) -> true
                                    else -> false
                                }
                            }
                            // Groups left with no matching endpoints are dropped by mapNotNull, so
                            // the list holds only groups with results.
                            if (mockItems.isEmpty()) {
                                null
                            } else {
                                // The group is rebuilt so mockedCount covers only the filtered
                                // endpoints. It counts those whose mock is present and enabled.
                                // For example, 3 of 5 endpoints match and 1 of those has an
                                // enabled mock, so mockedCount is 1.
                                MockEndpointGroup(
                                    apiGroup = group.apiGroup,
                                    endpoints = mockItems,
                                    mockedCount = mockItems.count { it.mock?.isEnabled == true }
                                )
                            }
                        }
                    }
                }.toPersistentList(),
            overrideSessionToken = state.tokensState.overrideSessionToken,
            overridePassportToken = state.tokensState.overridePassportToken,
            filterMocksText = state.filterMocksText,
            searchMocksForceUpdateCounter = state.searchMocksForceUpdateCounter,
            wsUrl = state.wsState.url,
            wsConnectionStatus = state.wsState.connectionStatus,
            wsConnectionStatusColorRes = state.wsState.connectionStatus.mapStatusColor(),
            wsSubscriptionStatus = state.wsState.subscriptionStatus,
            wsSubscriptionStatusColorRes = state.wsState.subscriptionStatus.mapStatusColor(),
            wsIsConnectionActive = state.wsState.connectionStatus.isActive(),
            wsActionButtonBackgroundColorRes = if (state.wsState.connectionStatus.isActive()) {
                // An active connection (connecting, connected or subscribed) turns the button into
                // a disconnect action. Any other status shows the connect colour.
                R.color.lp_profile_ws_action_disconnect
            } else {
                R.color.lp_profile_ws_action_connect
            },
            wsSubscriptionInput = state.wsState.subscriptionInput,
            wsSubscriptions = state.wsState.subscriptions.toPersistentList(),
            wsLogs = state.wsState.logs.toPersistentList()
        )
    }
}
