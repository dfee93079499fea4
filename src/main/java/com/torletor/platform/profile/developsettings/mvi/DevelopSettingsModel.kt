/*
 * Builds the developer-settings MVI model by wrapping a Store that runs in the main-model
 * coroutine scope with the given middlewares and a DevelopSettingsReducer. The initial state is
 * fixed: empty lists and strings, zero counters, PROD environments and a disconnected,
 * unsubscribed WebSocket with no logs. The store is given three initial effects: fetch settings,
 * fetch mocks, and UrlChanged with the constructor's url. The injected url therefore reaches state
 * through the normal effect path rather than through the initial state. Beyond that, the class
 * only exposes the store's state flow and forwards effects into the store.
 */
package com.torletor.platform.profile.developsettings.mvi

import android.content.Context
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import com.torletor.platform.toggle.values.GBEnvironment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

internal class DevelopSettingsModel(
    context: Context,
    middlewares: Set<(Flow<DevelopSettingsEffect>, Flow<DevelopSettingsState>) -> Flow<DevelopSettingsEffect>>,
    url: String,
    dispatchers: AppDispatchers,
    logger: LentaLogger
) : DevelopSettingsInteractor, CoroutineScope by ModelCoroutineScopeMain(dispatchers=dispatchers) {
    /**
     * The store gets this object as its scope, so its work runs in the ModelCoroutineScopeMain
     * that the class delegates to.
     */
    private val store = Store(
        coroutineScope = this,
        data = StoreData(
            middlewares = middlewares,
            initialState = DevelopSettingsState(
                true,
                null,
                DevelopSettingsState.TokensState(null, null, emptyMap(), null, null),
                DevelopSettingsState.ServersState(
                    allServers = emptyList(),
                    monolitServers = emptyList(),
                    apiGatewayServers = emptyList(),
                    customServerUrl = "",
                    customServerBaseUrl = "",
                    customApiGatewayServerUrl = "",
                    customApiGatewayServerBaseUrl = "",
                ),
                DevelopSettingsState.TogglesState(
                    filterTogglesCursorPosition = 0,
                    filterTogglesText = "",
                    toggles = emptyList()
                ),
                false,
                false,
                GBEnvironment.PROD,
                GBEnvironment.PROD,
                emptyList(),
                "",
                0,
                emptyMap(),
                false,
                emptyList(),
                "",
                0,
                DevelopSettingsState.WsState(
                    url = "",
                    connectionStatus = DevelopSettingsState.WsConnectionStatus.DISCONNECTED,
                    subscriptionStatus = DevelopSettingsState.WsSubscriptionStatus.UNSUBSCRIBED,
                    subscriptionInput = "",
                    subscriptions = emptyList(),
                    logs = emptyList()
                )
            ),
            initialEffects = listOf(
                DevelopSettingsEffect.FetchSettings,
                DevelopSettingsEffect.Mock.FetchMocks,
                DevelopSettingsEffect.WsSandbox.UrlChanged(url)
            ),
            logger = logger,
            reducer = DevelopSettingsReducer(context),
            dispatchers = dispatchers
        )
    )

    override val stateFlow: StateFlow<DevelopSettingsState> = store.stateFlow

    override fun effect(effect: DevelopSettingsEffect) {
        store.effect(effect)
    }
}
