/*
 * Maps each stamp Select action to a Selected effect for the same index, reading state once per
 * action to check whether that stamp's chip cost fits within the available stamps.
 */
package com.torletor.platform.mychoice.local.middleware

import com.torletor.platform.mychoice.local.MyChoiceLocalEffect
import com.torletor.platform.mychoice.local.MyChoiceLocalState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class SelectStampsMiddleware : MyChoiceLocalMiddleware {

    override operator fun invoke(
        actions: Flow<MyChoiceLocalEffect>,
        states: Flow<MyChoiceLocalState>
    ): Flow<MyChoiceLocalEffect.Stamps.Selected> {
        return actions
            .filterIsInstance<MyChoiceLocalEffect.Stamps.Select>()
            .map { select ->
                val state = states.first()
                val stampChips = state
                    .stampsBottomSheetState
                    .sortedStamps
                    .getOrNull(index = select.index)
                    ?.chips ?: 0
                MyChoiceLocalEffect.Stamps.Selected(
                    index = select.index,
                    canAddToCart = stampChips <= state.availableStamps,
                )
            }
    }
}
