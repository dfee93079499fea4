/*
 * Turns the home screen's state stream into show or hide commands for a configured global
 * snackbar. Each state is cut down to its lifecycle, delivery type and receive-method
 * initialization flag, and consecutive equal snapshots are dropped. For each new snapshot, a
 * config is looked up only while the screen is started or resumed and initialized; it is then
 * checked for blank fields, its gate and whether its id was closed. A usable config shows the
 * snackbar, anything else hides it. The returned flow never emits a HomeEffect, and otherFlow is
 * not read.
 */
package com.torletor.platform.main.home.mvi.middleware

import com.torletor.platform.main.MainGlobalSnackBar
import com.torletor.platform.main.home.mvi.effects.HomeEffect
import com.torletor.platform.main.home.mvi.states.HomeState
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.preferences.PreferencesApi
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.view.state.LifecycleState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Implements a function type, so it is invoked like a lambda with an input stream and a state
 * stream.
 */
internal class HomeMainConfigSnackbarMiddleware(
    private val togglesRepository: TogglesRepository,
    private val globalSnackbarNotificator: GlobalSnackbarNotificator,
    private val preferencesApi: PreferencesApi
) : (Flow<Any>, Flow<HomeState>) -> Flow<HomeEffect> {

    override operator fun invoke(
        otherFlow: Flow<Any>,
        stateFlow: Flow<HomeState>
    ): Flow<HomeEffect> {
        // Snapshots are compared with equals before deduplication, so changes to other state
        // fields alone do not repeat the lookup or the notification.
        val relevantStateFlow = stateFlow
            .map { state ->
                MainConfigSnackbarSnapshot(
                    lifecycleState = state.lifecycleState,
                    deliveryType = state.receiveMethodsState.deliveryType,
                    isReceiveMethodInitialized = state.receiveMethodsState.isFirstTimeInitialized
                )
            }
            .distinctUntilChanged()

        // The lookup and notifications run only while something collects this flow, once per
        // distinct snapshot.
        return flow {
            relevantStateFlow.collect { state ->
                val visibleOnMain = (state.lifecycleState == LifecycleState.STARTED ||
                    state.lifecycleState == LifecycleState.RESUMED) &&
                    state.isReceiveMethodInitialized

                // Config is looked up by screen group, then by delivery type name
                val config = if (visibleOnMain) {
                    // A missing level (no config map, no home entry or no entry for the delivery
                    // type name) gives null. So does a candidate with a blank field, an inactive
                    // gate or an id already closed.
                    togglesRepository.snackbarConfig()
                        ?.get("home")
                        ?.get(state.deliveryType.name)
                        ?.takeIf { candidate ->
                            !candidate.id.isBlank() &&
                                !candidate.text.isBlank() &&
                                !candidate.action.isBlank() &&
                                !candidate.toggle.isBlank() &&
                                togglesRepository.isSnackbarGateActive(candidate) &&
                                !preferencesApi.closedMainSnackbarIds()
                                    .contains(candidate.id)
                        }
                } else {
                    // Outside STARTED or RESUMED, or before the first initialization, the snackbar
                    // is hidden whatever the config holds.
                    null
                }

                if (config != null) {
                    globalSnackbarNotificator.showSnackbar(
                        MainGlobalSnackBar.MainConfigSnackbar(
                            id = config.id,
                            text = config.text,
                            action = config.action,
                            deliveryType = state.deliveryType
                        )
                    )
                } else {
                    // Hide is sent for every snapshot without a usable config, even when nothing
                    // is showing.
                    globalSnackbarNotificator.showSnackbar(
                        MainGlobalSnackBar.HideMainConfigSnackbar
                    )
                }
            }
        }
    }
}
