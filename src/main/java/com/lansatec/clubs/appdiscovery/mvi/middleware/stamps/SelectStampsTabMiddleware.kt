/*
 * Turns each SelectStamps action into effects by comparing the chips of the chosen sorted option
 * against the available stamps in the current state. A sufficient count yields StampsSelected;
 * otherwise the sheet is closed and an error is reported.
 */
package com.lansatec.clubs.appdiscovery.mvi.middleware.stamps

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

class SelectStampsTabMiddleware :
    (Flow<AppDiscoveryClubEffect>, Flow<AppDiscoveryClubState>) -> Flow<AppDiscoveryClubEffect> {

    override fun invoke(
        actions: Flow<AppDiscoveryClubEffect>,
        states: Flow<AppDiscoveryClubState>
    ): Flow<AppDiscoveryClubEffect> {
        return actions
            .filterIsInstance<AppDiscoveryClubEffect.Stamps.SelectStamps>()
            .transformLatest {
                collectActionToState(
                    states = states,
                    effect = it
                )
            }
    }

    private suspend fun FlowCollector<AppDiscoveryClubEffect>.collectActionToState(
        states: Flow<AppDiscoveryClubState>,
        effect: AppDiscoveryClubEffect.Stamps.SelectStamps
    ) {
        // Takes a single state snapshot rather than observing later changes.
        val state = states.first()
        val stampsState = state.stampsState
        val availableStamps = stampsState.availableStamps
        // An out-of-range index gives null, so chips counts as 0 and the check compares 0 with
        // availableStamps.
        val stamps = stampsState.stampsBottomSheetState.sortedStamps.getOrNull(effect.index)
        // Select only if enough stamps are available, otherwise close the sheet and report an error
        val emitEffects = if ((stamps?.chips ?: 0) <= availableStamps) {
            flowOf(
                AppDiscoveryClubEffect.Stamps.StampsSelected(
                    index = effect.index
                )
            )
        } else {
            flowOf(
                AppDiscoveryClubEffect.StampsBottomSheet.UpdateState(
                    isShow = false
                ),
                AppDiscoveryClubEffect.Stamps.StartGoodsOperationStampsError
            )
        }
        // Emits in listed order, so the sheet-close update precedes the error.
        emitAll(emitEffects)
    }
}
