/*
 * Turns the repository's stream of available stamps into AvailableStampsLoaded effects for the
 * coupons screen. It ignores the incoming effects and state, so its output follows only the
 * repository flow.
 */
package com.torletor.platform.coupons.fullscreencoupons.goods.middleware

import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsState
import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class ReceiveStampsAvailableMiddleware(
    private val stampsRepository: StampsRepository
) : (
    Flow<FullScreenCouponsEffect>,
    Flow<FullScreenCouponsState>
    ) -> Flow<FullScreenCouponsEffect.AvailableStampsLoaded> {

    /**
     * Each value from availableStampsFlow becomes exactly one effect, and the result completes
     * when that flow completes.
     */
    override fun invoke(
        effects: Flow<FullScreenCouponsEffect>,
        state: Flow<FullScreenCouponsState>
    ): Flow<FullScreenCouponsEffect.AvailableStampsLoaded> =
        stampsRepository.availableStampsFlow
            .map { FullScreenCouponsEffect.AvailableStampsLoaded(it) }
}
