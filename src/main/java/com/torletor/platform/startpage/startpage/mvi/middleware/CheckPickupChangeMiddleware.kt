/*
 * Turns each pickup-change check request into a navigation effect, reading the current state once
 * to choose between a refusal and opening the map on the stores tab.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware

import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class CheckPickupChangeMiddleware :
    (Flow<StartPageEffect>, Flow<StartPageState>) -> Flow<StartPageEffect> {

    /**
     * flatMapLatest cancels a check still waiting on the state when a newer request arrives, so
     * only the latest request emits, and states.first() reads one snapshot per request.
     */
    override fun invoke(
        actions: Flow<StartPageEffect>,
        states: Flow<StartPageState>
    ): Flow<StartPageEffect> =
        actions.filterIsInstance<StartPageEffect.CheckPickupChange>()
            .flatMapLatest { flow {
                    // The pickup point cannot be changed while an order is being edited
                    if (states.first().orderState.isOrderEditing) {
                        emit(StartPageEffect.Navigation.ShowCanNotChange)
                    } else {
                        emit(StartPageEffect.Navigation.ToMap(isStoresTabSelected = true, forceSwitchToTab = true))
                    }
            }  }
}
