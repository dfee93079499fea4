/*
 * Computes the next developer-settings screen state from the current state and one effect, and
 * performs no other work. Every branch builds its result with copy on the immutable state and its
 * nested WebSocket, servers, tokens and toggles parts, so the input state is left as it is. Two
 * when blocks run in turn: the first handles the WebSocket sandbox effects and returns, and any
 * other effect falls through to the second. An effect matched by neither block comes back as the
 * same state object. The Context is used only to format localized log messages.
 */
package com.torletor.platform.profile.developsettings.mvi

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.developersettings.datasource.data.BooleanDeveloperPreference
import com.torletor.platform.developersettings.datasource.data.IntDeveloperPreference
import com.torletor.platform.developersettings.datasource.data.StringDeveloperPreference
import java.util.Collections

@Suppress("CyclomaticComplexMethod", "NestedBlockDepth")
class DevelopSettingsReducer(private val context: Context) : (DevelopSettingsEffect, DevelopSettingsState) -> DevelopSettingsState {
    /**
     * Each handled branch returns early, and the final return only runs for effects that neither
     * when block matches.
     */
    override fun invoke(effect: DevelopSettingsEffect, state: DevelopSettingsState): DevelopSettingsState {
        // These locals start as snapshots of the incoming state; the counter variables are
        // incremented locally and then written into the copy, while the rest are read or
        // reassigned before a branch returns.
        var tokensState = state.tokensState
        var togglesState = state.togglesState
        var searchPrefsForceUpdateCounter = state.searchPrefsForceUpdateCounter
        var searchMocksForceUpdateCounter = state.searchMocksForceUpdateCounter
        // Unlike the prefs and mocks counters, which sit at the top level of the state, the
        // toggles counter lives inside togglesState and must be written back through
        // togglesState.copy.
        var searchTogglesForceUpdateCounter = state.togglesState.searchTogglesForceUpdateCounter
        var allServers = state.serversState.allServers
        var changedPrefs = state.changedPrefs
        val prefs = state.prefs
        // The WebSocket branches read subscriptions and logs from this one snapshot, and each new
        // log entry is appended to it with plus, which yields a new list rather than mutating the
        // old one.
        val wsState = state.wsState
        val subscriptions = wsState.subscriptions
        val logs = wsState.logs

        // Handles only the sandbox effects; the else branch lets every other effect continue to
        // the second when.
        when (effect) {
            is DevelopSettingsEffect.WsSandbox.UrlChanged -> {
                return state.copy(
                    wsState = wsState.copy(
                        url = effect.url
                    )
                )
            }

            is DevelopSettingsEffect.WsSandbox.SubscriptionInputChanged -> {
                return state.copy(
                    wsState = wsState.copy(
                        subscriptionInput = ""
                    )
                )
            }

            is DevelopSettingsEffect.WsSandbox.ConnectionStatusChanged -> {
                // Status and channel are applied together: moving to OPEN also marks the
                // subscription SUBSCRIBED, and any other status keeps the previous subscription
                // status.
                val status = effect.status
                val channel = effect.channel
                val updatedWsState = wsState.copy(
                    connectionStatus = status,
                    subscriptionStatus = when (status) {
                        DevelopSettingsState.WsConnectionStatus.OPEN -> DevelopSettingsState.WsSubscriptionStatus.SUBSCRIBED
                        else -> wsState.subscriptionStatus
                    },
                    subscriptions = if (channel.isNotBlank() && !subscriptions.contains(channel)) {
                        subscriptions + channel
                    } else {
                        subscriptions
                    },
                    logs = logs + DevelopSettingsState.WsLogEntry(
                        timestamp = effect.timestamp,
                        message = context.getString(
                            R.string.lp_profile_developer_settings_ws_log_connection_status_changed,
                            status.name.lowercase()
                        )
                    )
                )

                return state.copy(wsState = updatedWsState)
            }

            is DevelopSettingsEffect.WsSandbox.AttachListeners -> {
                return state
            }

            is DevelopSettingsEffect.WsSandbox.SubscriptionAdded -> {
                // The contains check keeps each channel listed once; adding "news" twice leaves a
                // single "news" entry, yet both events still append a log line and set SUBSCRIBED.
                val updatedWsState = wsState.copy(
                    subscriptions = if (subscriptions.contains(effect.channel)) {
                        subscriptions
                    } else {
                        subscriptions + effect.channel
                    },
                    subscriptionStatus = DevelopSettingsState.WsSubscriptionStatus.SUBSCRIBED,
                    logs = logs + DevelopSettingsState.WsLogEntry(
                        timestamp = effect.timestamp,
                        message = context.getString(
                            R.string.lp_profile_developer_settings_ws_log_subscription_added,
                            effect.channel
                        )
                    )
                )

                return state.copy(wsState = updatedWsState)
            }

            is DevelopSettingsEffect.WsSandbox.SubscriptionRemoved -> {
                val channel = effect.channel
                // Removing a channel that is not listed leaves the subscriptions unchanged but
                // still logs the removal; the status becomes UNSUBSCRIBED even when other channels
                // remain.
                val updatedWsState = wsState.copy(
                    subscriptions = subscriptions - channel,
                    subscriptionStatus = DevelopSettingsState.WsSubscriptionStatus.UNSUBSCRIBED,
                    logs = logs + DevelopSettingsState.WsLogEntry(
                        timestamp = effect.timestamp,
                        message = context.getString(
                            R.string.lp_profile_developer_settings_ws_log_subscription_removed,
                            channel
                        )
                    )
                )
                return state.copy(wsState = updatedWsState)
            }

            is DevelopSettingsEffect.WsSandbox.Publish -> {
                // Publishing changes only the log: the payload is written into the message and no
                // subscription data is touched.
                val updatedWsState =
                    wsState.copy(
                        logs = logs + DevelopSettingsState.WsLogEntry(
                            timestamp = effect.timestamp,
                            message = context.getString(
                                R.string.lp_profile_developer_settings_ws_log_publication,
                                effect.payload
                            )
                        )
                    )

                return state.copy(wsState = updatedWsState)
            }

            is DevelopSettingsEffect.WsSandbox.SubscriptionStatusChanged -> {
                val updatedWsState =
                    wsState.copy(
                        subscriptionStatus = DevelopSettingsState.WsSubscriptionStatus.FAILED,
                        logs = logs + DevelopSettingsState.WsLogEntry(
                            timestamp = effect.timestamp,
                            message = context.getString(
                                R.string.lp_profile_developer_settings_ws_log_subscription_status_changed,
                                DevelopSettingsState.WsSubscriptionStatus.FAILED.name.lowercase()
                            )
                        )
                    )

                return state.copy(wsState = updatedWsState)
            }

            is DevelopSettingsEffect.WsSandbox.ClearedWebSocketClient -> {
                return state
            }

            // Only the log list is emptied; URL, connection status and subscriptions are kept.
            DevelopSettingsEffect.WsSandbox.ClearLogs -> {
                val updatedWsState = wsState.copy(logs = emptyList())
                return state.copy(wsState = updatedWsState)
            }

            is DevelopSettingsEffect.WsSandbox.Connect -> {
                return state
            }

            is DevelopSettingsEffect.WsSandbox.Disconnect -> {
                return state
            }

            is DevelopSettingsEffect.WsSandbox.SubscribeChannel -> {
                return state
            }

            is DevelopSettingsEffect.WsSandbox.UnsubscribeChannel -> {
                return state
            }

            else -> {}
        }
        // Handles the remaining settings, toggles, prefs and mocks effects.
        when (effect) {
            is DevelopSettingsEffect.SettingsFetched -> {
                // The fetch replaces the session and passport tokens and the saved push tokens but
                // keeps the override tokens, which only MocksFetched and ClearOverrideTokens
                // change.
                tokensState = tokensState.copy(
                    sessionToken = effect.sessionToken,
                    passportToken = effect.passportToken,
                    savedPushTokens = effect.savedPushTokens
                )
                // Both base URL fields start from the saved URLs. The *UrlChanged effects then
                // edit only the base URL, and the saved URL changes only on the matching Save
                // effect. gbEnvironmentCurrent keeps the fetched value while ChangeEnvironment
                // updates only gbEnvironmentSelected.
                return state.copy(
                    deviceId = effect.deviceId,
                    tokensState = tokensState,

                    serversState = state.serversState.copy(
                        allServers = effect.allServers,
                        monolitServers = effect.monolitServers,
                        apiGatewayServers = effect.apiGatewayServers,
                        customServerUrl = effect.customServerUrl,
                        customServerBaseUrl = effect.customServerUrl,
                        customApiGatewayServerUrl = effect.customApiGatewayServerUrl,
                        customApiGatewayServerBaseUrl = effect.customApiGatewayServerUrl
                    ),

                    togglesState = togglesState.copy(toggles = effect.toggles),

                    gbEnvironmentCurrent = effect.gbEnvironment,
                    gbEnvironmentSelected = effect.gbEnvironment,

                    prefs = effect.prefs
                )
            }

            DevelopSettingsEffect.FetchSettings -> return state

            is DevelopSettingsEffect.SelectServers -> {
                // Each entry's monolith and API gateway flags are recomputed by comparing
                // environment names with the effect, so a flag is true only on an exact match. For
                // example, with entries named A and B and a monolith name of B, A becomes false
                // and B true; a name matching no entry clears every flag.
                val updatedServers = allServers.map {
                    it.copy(
                        monolitServerItem = it.monolitServerItem.copy(isSelected = it.monolitServerItem.environmentName == effect.monolitEnvironmentName),
                        apiGatewayServerItem = it.apiGatewayServerItem.copy(isSelected = it.apiGatewayServerItem.environmentName == effect.apiGatewayEnvironmentName)
                    )
                }
                val updatedServersState = state.serversState.copy(allServers = updatedServers)
                return state.copy(serversState = updatedServersState)
            }

            is DevelopSettingsEffect.SelectCustomServers -> {
                val updatedServersState = state.serversState.copy(
                    allServers = allServers.map {
                        it.copy(
                            monolitServerItem = it.monolitServerItem.copy(
                                isSelected = it.monolitServerItem.environmentName == "Custom"
                            ),
                            apiGatewayServerItem = it.apiGatewayServerItem.copy(
                                isSelected = it.monolitServerItem.environmentName == "Custom"
                            )
                        )
                    }
                )

                return state.copy(serversState = updatedServersState)
            }

            is DevelopSettingsEffect.SelectServer -> {
                val updatedServersState = state.serversState.copy(
                    monolitServers = state.serversState.monolitServers.map {
                        it.copy(isSelected = it.environmentName == null)
                    }
                )
                return state.copy(serversState = updatedServersState)
            }

            is DevelopSettingsEffect.SelectApiGatewayServer -> {
                val updatedServersState = state.serversState.copy(
                    apiGatewayServers = state.serversState.apiGatewayServers.map {
                        it.copy(isSelected = it.environmentName == null)
                    }
                )
                return state.copy(serversState = updatedServersState)
            }

            DevelopSettingsEffect.Navigate.NavigateBack -> return state

            is DevelopSettingsEffect.CustomServerUrlChanged -> {
                val updatedServersState = state.serversState.copy(
                    customServerBaseUrl = effect.url
                )
                return state.copy(serversState = updatedServersState)
            }

            is DevelopSettingsEffect.CustomApiGatewayServerUrlChanged -> {
                val updatedServersState = state.serversState.copy(
                    customApiGatewayServerBaseUrl = effect.url
                )
                return state.copy(serversState = updatedServersState)
            }

            is DevelopSettingsEffect.SaveCustomServerUrl -> {
                val updatedServersState = state.serversState.copy(
                    customServerUrl = effect.url
                )
                return state.copy(serversState = updatedServersState)
            }

            is DevelopSettingsEffect.SaveCustomApiGatewayServerUrl -> {
                val updatedServersState = state.serversState.copy(
                    customApiGatewayServerUrl = effect.url
                )
                return state.copy(serversState = updatedServersState)
            }

            DevelopSettingsEffect.SaveSettings -> return state

            is DevelopSettingsEffect.ChangeFeatureToggleValue -> return state

            is DevelopSettingsEffect.FeatureTogglesUpdated -> {
                // Replaces only the toggles list, keeping the filter text and counter.
                val updatedTogglesState = togglesState.copy(toggles = effect.toggles)
                return state.copy(togglesState = updatedTogglesState)
            }

            is DevelopSettingsEffect.FilterToggles.TextChange -> {
                // The counter rises on every change or clear, so the resulting state always
                // differs from the previous one even if the text is unchanged, as when clearing an
                // already empty filter; a value of 3 becomes 4.
                searchTogglesForceUpdateCounter += 1
                val updatedTogglesState =
                    togglesState.copy(
                        filterTogglesText = effect.filterText,
                        searchTogglesForceUpdateCounter = searchTogglesForceUpdateCounter
                    )
                return state.copy(togglesState = updatedTogglesState)
            }

            DevelopSettingsEffect.FilterToggles.TextClear -> {
                searchTogglesForceUpdateCounter += 1
                val updatedTogglesState =
                    togglesState.copy(
                        filterTogglesText = "",
                        searchTogglesForceUpdateCounter = searchTogglesForceUpdateCounter
                    )
                return state.copy(togglesState = updatedTogglesState)
            }

            is DevelopSettingsEffect.CopyToClipboard -> return state

            is DevelopSettingsEffect.TogglesFetched -> {
                val updatedTogglesState = togglesState.copy(toggles = effect.toggles)
                return state.copy(togglesState = updatedTogglesState)
            }

            is DevelopSettingsEffect.GrowthBook.ChangeEnvironment -> {
                // Only the selected environment moves; gbEnvironmentCurrent keeps the value from
                // the last SettingsFetched.
                return state.copy(gbEnvironmentSelected = effect.gbEnvironment)
            }

            is DevelopSettingsEffect.FilterPrefs.TextChange -> {
                // Same counter rule as the toggle filter, but this counter is stored at the top
                // level of the state.
                searchPrefsForceUpdateCounter += 1
                return state.copy(
                    filterPrefsText = effect.filterText,
                    searchPrefsForceUpdateCounter = searchPrefsForceUpdateCounter
                )
            }

            DevelopSettingsEffect.FilterPrefs.TextClear -> {
                searchPrefsForceUpdateCounter += 1
                return state.copy(filterPrefsText = "", searchPrefsForceUpdateCounter = searchPrefsForceUpdateCounter)
            }

            // Sets needRestart; no branch in this reducer sets it back to false.
            DevelopSettingsEffect.Restart -> return state.copy(needRestart = true)

            is DevelopSettingsEffect.ChangeBooleanPrefValue -> {
                val key = effect.key
                val newValue = effect.value
                // The lookup uses the fetched prefs, not changedPrefs, and the safe cast yields
                // null when no pref has this key or when the key belongs to another pref type; in
                // both cases changedPrefs is returned unchanged.
                val preference =
                    prefs.find { it.key == key } as? BooleanDeveloperPreference
                // Inside apply, description, availableValues and prefUpdate come from the fetched
                // preference, so the new entry copies them and differs only in its value.
                preference?.apply {
                    val newPreference =
                        BooleanDeveloperPreference(key, newValue, description, availableValues, prefUpdate)
                    // An empty map is replaced by an immutable single-entry map; otherwise the map
                    // is copied before the put, so the previous state's map is never mutated. A
                    // second change to the same key overwrites the first: {a=true} then a=false
                    // gives {a=false}, and a later change to b gives {a=false, b=...}.
                    changedPrefs = when {
                        changedPrefs.isEmpty() -> Collections.singletonMap(key, newPreference)
                        else -> changedPrefs.toMutableMap().also { it[key] = newPreference }
                    }
                }
                return state.copy(changedPrefs = changedPrefs)
            }

            is DevelopSettingsEffect.ChangeStringPrefValue -> {
                val key = effect.key
                val newValue = effect.value
                val preference =
                    prefs.find { it.key == key } as? StringDeveloperPreference
                // Follows the boolean branch: a missing key or a non-string pref leaves
                // changedPrefs as it was.
                preference?.apply {
                    val newPreference =
                        StringDeveloperPreference(key, newValue, description, availableValues, prefUpdate)
                    changedPrefs = when {
                        changedPrefs.isEmpty() -> Collections.singletonMap(key, newPreference)
                        else -> changedPrefs.toMutableMap().also { it[key] = newPreference }
                    }
                }
                return state.copy(changedPrefs = changedPrefs)
            }

            is DevelopSettingsEffect.ChangeIntPrefValue ->  {
                val key = effect.key
                val newValue = effect.value
                val preference =
                    prefs.find { it.key == key } as? IntDeveloperPreference
                // Follows the boolean branch: a missing key or a non-int pref leaves changedPrefs
                // as it was.
                preference?.apply {
                    val newPreference =
                        IntDeveloperPreference(key, newValue, description, availableValues, prefUpdate)
                    changedPrefs = when {
                        changedPrefs.isEmpty() -> Collections.singletonMap(key, newPreference)
                        else -> changedPrefs.toMutableMap().also { it[key] = newPreference }
                    }
                }
                return state.copy(changedPrefs = changedPrefs)
            }

            is DevelopSettingsEffect.FilterMocks.TextChange -> {
                // Same counter rule as the other filters, applied to the mocks search.
                searchMocksForceUpdateCounter += 1

                return state.copy(
                    filterMocksText = effect.filterText,
                    searchMocksForceUpdateCounter = searchMocksForceUpdateCounter
                )
            }

            DevelopSettingsEffect.FilterMocks.TextClear -> {
                searchMocksForceUpdateCounter += 1
                return state.copy(
                    filterMocksText = "",
                    searchMocksForceUpdateCounter = searchMocksForceUpdateCounter
                )
            }

            is DevelopSettingsEffect.Mock.MocksFetched -> {
                // Mock data carries the override tokens, so they are copied into tokensState next
                // to the fetched global flag and endpoint groups.
                val updatedTokensState = tokensState.copy(
                    overrideSessionToken = effect.overrideSessionToken,
                    overridePassportToken = effect.overridePassportToken
                )
                return state.copy(
                    tokensState = updatedTokensState,
                    mocksGlobalEnabled = effect.isGlobalEnabled,
                    mockEndpointGroups = effect.endpointGroups
                )
            }

            is DevelopSettingsEffect.Mock.ToggleGlobalMock -> {
                return state.copy(mocksGlobalEnabled = effect.enabled)
            }

            is DevelopSettingsEffect.Mock.ClearOverrideTokens -> {
                // Clears only the override tokens; the session and passport tokens from
                // SettingsFetched are kept.
                val updatedTokensState = tokensState.copy(
                    overrideSessionToken = null,
                    overridePassportToken = null
                )
                return state.copy(tokensState = updatedTokensState)
            }

            // Like Restart, this only raises needRestart here, and the override tokens in state
            // stay as they are.
            DevelopSettingsEffect.Mock.ClearTokensAndRestart -> return state.copy(needRestart = true)

            else -> {}
        }
        // Reached only by effects that neither when block handles.
        return state
    }
}
