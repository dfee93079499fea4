/*
 * Turns brand-switch requests found in the action stream into at most one navigation effect each.
 * Every request runs the runtime brand switch, and only a completed switch reads the startup state
 * to pick between the map screen and the main screen. Requests are handled strictly one after
 * another, in arrival order.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware

import com.torletor.platform.application.type.runtime.RuntimeBrandStartupDestination
import com.torletor.platform.application.type.runtime.RuntimeBrandStartupStateProvider
import com.torletor.platform.application.type.runtime.RuntimeBrandSwitchResult
import com.torletor.platform.application.type.runtime.RuntimeBrandSwitcher
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource
import com.torletor.platform.startpage.startpage.mvi.StartPageAction
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow

internal class RuntimeBrandSwitchMiddleware(
    private val runtimeBrandSwitcher: RuntimeBrandSwitcher,
    private val runtimeBrandStartupStateProvider: RuntimeBrandStartupStateProvider
) : Middleware<StartPageAction, StartPageEffect, StartPageState> {

    override operator fun invoke(
        actions: Flow<StartPageAction>,
        states: Flow<StartPageState>
    ): Flow<StartPageEffect> =
        actions
            .filterIsInstance<StartPageEffect.RuntimeBrand.SwitchTo>()
            .flatMapConcat { effect ->
                flow {
                    when (runtimeBrandSwitcher.switchTo(effect.applicationType)) {
                        RuntimeBrandSwitchResult.Completed -> {
                            // The state is read only after Completed, so its flags are taken after
                            // the switch has finished rather than before it.
                            val state = runtimeBrandStartupStateProvider.current()
                            // The map is shown only when neither an address was chosen nor the user is authorized
                            val destination =
                                if (!state.isPassedAddressSelection && !state.isAuthorized) {
                                    RuntimeBrandStartupDestination.MAP
                                } else {
                                    RuntimeBrandStartupDestination.MAIN
                                }
                            when (destination) {
                                // The map is opened as a first-launch view, with the stores tab
                                // unselected and no forced tab switch.
                                RuntimeBrandStartupDestination.MAP ->
                                    emit(
                                        StartPageEffect.Navigation.ToMap(
                                            source = SelectOnMapShownSource.FIRST_LAUNCH,
                                            isStoresTabSelected = false,
                                            forceSwitchToTab = false
                                        )
                                    )

                                RuntimeBrandStartupDestination.MAIN ->
                                    emit(StartPageEffect.Navigation.ToMain())
                            }
                        }

                        // On Rejected or Failed the inner flow completes without emitting, so no
                        // navigation happens and the next queued request proceeds.
                        RuntimeBrandSwitchResult.Rejected,
                        RuntimeBrandSwitchResult.Failed -> Unit
                    }
                }
            }
}
