/*
 * Answers each SelectStamps effect with a StampsSelected effect that holds the selected index and
 * whether the available stamps cover that entry's chip cost. It reads the current state once for
 * each event instead of following later state changes.
 */
package com.torletor.platform.coupons.fullscreencoupons.goods.middleware

import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsState
import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transformLatest

internal class SelectStampsTabMiddleware : (
    Flow<FullScreenCouponsEffect>,
    Flow<FullScreenCouponsState>
    ) -> Flow<FullScreenCouponsEffect.Stamps.StampsSelected> {

    /**
     * transformLatest cancels an earlier selection that is still waiting on state.first() once a
     * newer one arrives, so a stale result is never emitted.
     */
    override fun invoke(
        effects: Flow<FullScreenCouponsEffect>,
        state: Flow<FullScreenCouponsState>
    ): Flow<FullScreenCouponsEffect.Stamps.StampsSelected> =
        effects.filterIsInstance<FullScreenCouponsEffect.Stamps.SelectStamps>()
            .transformLatest { event ->
                val stampsState = state.first().stampsState
                val availableStamps = stampsState.availableStamps

                // A missing stamp entry counts as costing zero chips
                val chips = stampsState.stampsBottomSheetState.sortedStamps.getOrNull(event.index)?.chips ?: 0
                // Example: an entry costing 5 chips with 3 stamps available gives 5 <= 3, which is
                // false; equal values count as available.
                val isAvailable = chips <= availableStamps

                emit(
                    FullScreenCouponsEffect.Stamps.StampsSelected(
                        event.index,
                        isAvailable
                    )
                )
            }
}
