/*
 * Defines the closed set of messages that the developer-settings MVI flow passes around. These
 * include requests such as preference edits, server selection, filter text, WebSocket sandbox
 * commands and mock configuration, plus loaded results such as SettingsFetched, TogglesFetched and
 * MocksFetched. Every message is an immutable value, so a handler can match on its type and read
 * its fields without any shared mutable state. Related messages sit under nested interfaces such
 * as Mock, WsSandbox and the filter groups, so a handler can route a whole group to one branch and
 * then match within it.
 */
package com.torletor.platform.profile.developsettings.mvi

import com.torletor.platform.developersettings.datasource.data.ChooseServerItem
import com.torletor.platform.developersettings.datasource.data.DeveloperFeature
import com.torletor.platform.developersettings.datasource.data.DeveloperPreference
import com.torletor.platform.developersettings.datasource.data.MockEndpointGroup
import com.torletor.platform.developersettings.datasource.data.MockEntryData
import com.torletor.platform.developersettings.datasource.data.ServerItem
import com.torletor.platform.toggle.values.GBEnvironment

/**
 * Because the root is sealed, a when over DevelopSettingsEffect can be exhaustive. Nested groups
 * declared as plain interfaces (GrowthBook, FilterPrefs, FilterMocks, WsSandbox, Mock) still need
 * an else branch when matched on their own.
 */
sealed interface DevelopSettingsEffect {

    /**
     * Preferences get one variant per value type, so the value arrives already typed for its key.
     */
    data class ChangeStringPrefValue(val key: String, val value: String) : DevelopSettingsEffect
    data class ChangeBooleanPrefValue(val key: String, val value: Boolean) : DevelopSettingsEffect
    data class ChangeIntPrefValue(val key: String, val value: Int) : DevelopSettingsEffect
    /**
     * A toggle value always travels as a String, unlike the typed preference variants above.
     */
    data class ChangeFeatureToggleValue(val key: String, val value: String) : DevelopSettingsEffect

    data class CustomServerUrlChanged(val url: String) : DevelopSettingsEffect
    data class CustomApiGatewayServerUrlChanged(val url: String) : DevelopSettingsEffect
    data class SaveCustomServerUrl(val url: String) : DevelopSettingsEffect

    data class SaveCustomApiGatewayServerUrl(val url: String) : DevelopSettingsEffect

    data class CopyToClipboard(val label: String, val value: String) : DevelopSettingsEffect
    data object Restart : DevelopSettingsEffect

    data object FetchSettings : DevelopSettingsEffect
    data object SaveSettings : DevelopSettingsEffect

    interface GrowthBook : DevelopSettingsEffect {
        data class ChangeEnvironment(val gbEnvironment: GBEnvironment) : GrowthBook
    }

    /**
     * Carries the whole screen snapshot in one message, so state can be replaced in a single step.
     * Both tokens are nullable and may be absent, while the custom URLs are always non-null.
     * Because toggles and prefs are star-projected, entries with different value types can share
     * one list.
     */
    data class SettingsFetched(
        val deviceId: String,
        val sessionToken: String?,
        val passportToken: String?,
        val savedPushTokens:Map<String, String>,
        val allServers: List<ServerItem>,
        val monolitServers: List<ChooseServerItem>,
        val apiGatewayServers: List<ChooseServerItem>,
        val customServerUrl: String,
        val customApiGatewayServerUrl: String,
        val toggles: List<DeveloperFeature<*>>,
        val gbEnvironment: GBEnvironment,
        val prefs: List<DeveloperPreference<*>>
    ) : DevelopSettingsEffect

    data class TogglesFetched(val toggles: List<DeveloperFeature<*>>) : DevelopSettingsEffect

    data class FeatureTogglesUpdated(val toggles: List<DeveloperFeature<*>>) : DevelopSettingsEffect

    /**
     * Sealed, so matching on TextChange and TextClear covers this group without an else branch.
     */
    sealed interface FilterToggles : DevelopSettingsEffect {
        data class TextChange(val filterText: String) : FilterToggles
        data object TextClear : FilterToggles
    }

    /**
     * Not sealed, unlike FilterToggles, so a when over this group needs an else branch.
     */
    interface FilterPrefs : DevelopSettingsEffect {
        data class TextChange(val filterText: String) : FilterPrefs
        data object TextClear : FilterPrefs
    }

    interface FilterMocks : DevelopSettingsEffect {
        data class TextChange(val filterText: String) : FilterMocks
        data object TextClear : FilterMocks
    }

    sealed interface Navigate : DevelopSettingsEffect {
        data object NavigateBack : Navigate
    }

    /**
     * These are plain classes with no fields, so two instances are never equal, unlike the data
     * objects in this file. Each one sent is therefore a distinct value.
     */
    class SelectServer : DevelopSettingsEffect
    class SelectApiGatewayServer : DevelopSettingsEffect
    data class SelectServers(
        val monolitEnvironmentName: String,
        val apiGatewayEnvironmentName: String,
    ) : DevelopSettingsEffect

    data class SelectCustomServers(
        val customServerUrl: String,
        val customApiGatewayServerUrl: String,
    ) : DevelopSettingsEffect

    interface WsSandbox : DevelopSettingsEffect {
        data class UrlChanged(val url: String) : WsSandbox
        data object Connect : WsSandbox
        data object Disconnect : WsSandbox
        /**
         * The channel may be omitted, but status and timestamp must always be supplied.
         */
        data class ConnectionStatusChanged(
            val channel: String = "",
            val status: DevelopSettingsState.WsConnectionStatus,
            val timestamp: String
        ) : WsSandbox
        data object AttachListeners : WsSandbox
        /**
         * Being a plain class without fields, each instance compares unequal to every other one.
         */
        class SubscriptionInputChanged : WsSandbox
        data object SubscribeChannel : WsSandbox
        data object UnsubscribeChannel : WsSandbox
        data class SubscriptionAdded(val channel: String, val timestamp: String) : WsSandbox
        data class SubscriptionRemoved(val channel: String, val timestamp: String) : WsSandbox
        /**
         * When status is omitted, the message reports FAILED.
         */
        data class SubscriptionStatusChanged(
            val status: DevelopSettingsState.WsSubscriptionStatus = DevelopSettingsState.WsSubscriptionStatus.FAILED,
            val timestamp: String
        ) : WsSandbox
        data class Publish(val payload: String, val timestamp: String) : WsSandbox
        data object ClearLogs : WsSandbox
        data object ClearedWebSocketClient : WsSandbox
    }

    interface Mock : DevelopSettingsEffect {
        data class ToggleGlobalMock(val enabled: Boolean) : Mock
        data class SetMockForEndpoint(val entry: MockEntryData) : Mock
        /**
         * An endpoint is keyed by path together with method, so entries with the same path and
         * different methods are handled separately.
         */
        data class ToggleEndpointMock(
            val path: String,
            val method: String,
            val enabled: Boolean,
        ) : Mock

        data class RemoveEndpointMock(val path: String, val method: String) : Mock
        data object ClearCachedResponses : Mock
        data object RemoveAllMocks : Mock
        /**
         * Either token may be null independently, so one token can be overridden without the
         * other.
         */
        data class SetOverrideTokens(val sessionToken: String?, val passportToken: String?) : Mock
        data object ClearOverrideTokens : Mock
        data object ClearTokensAndRestart : Mock
        data object ResetAll : Mock
        data object FetchMocks : Mock
        /**
         * Holds the full mock snapshot, namely the global switch, the per-group endpoints and both
         * nullable override tokens, for replacing the mock state at once.
         */
        data class MocksFetched(
            val isGlobalEnabled: Boolean,
            val endpointGroups: List<MockEndpointGroup>,
            val overrideSessionToken: String?,
            val overridePassportToken:String?
        ) : Mock
    }
}
