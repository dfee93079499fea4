/*
 * Turns each SelectStamps effect into one StampsSelected effect that carries the selected index
 * and whether that stamp's chip cost fits within the available stamps in the current state.
 */
package com.lansatec.personalpromo.details.mvi.middleware

import com.lansatec.personalpromo.details.mvi.PersonalPromoDetailsState
import com.lansatec.personalpromo.details.mvi.effects.StampsEffect
import com.torletor.platform.mvi.Middleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

class SelectStampsTabMiddleware :
    Middleware<Any, PersonalPromoDetailsState> {
    override fun invoke(
        actions: Flow<Any>,
        states: Flow<PersonalPromoDetailsState>,
    ): Flow<Any> {
        // flatMapLatest cancels a lookup still waiting for state when a newer selection arrives,
        // so only the newest selection emits.
        return actions.filterIsInstance<StampsEffect.SelectStamps>().flatMapLatest {
            // Takes one state snapshot per selection rather than tracking later state changes.
            val currentState = states.first()
            val currentStamps = currentState.stampsState.availableStamps
            val stampsList = currentState.stampsState.stampsBottomSheetState.sortedStamps
            // An index outside sortedStamps gives null, which counts as zero chips, so the stamp
            // is reported available.
            val selectedStamp = stampsList.getOrNull(it.index)
            val selectedStampChips = selectedStamp?.chips ?: 0
            // For example, 5 chips against 3 available stamps gives false, while equal counts give
            // true.
            val isStampAvailable = selectedStampChips <= currentStamps
            flowOf(
                StampsEffect.StampsSelected(
                    it.index,
                    isStampAvailable,
                ),
            )
        }
    }
}
