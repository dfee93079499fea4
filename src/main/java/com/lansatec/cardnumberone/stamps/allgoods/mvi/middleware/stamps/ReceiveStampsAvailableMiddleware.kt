/*
 * Turns each value of the repository's available-stamps flow into an AvailableStampsUpdated
 * effect. Incoming actions and state are ignored, so these updates come from the repository alone.
 */
package com.lansatec.cardnumberone.stamps.allgoods.mvi.middleware.stamps

import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsEffect
import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsState
import com.torletor.platform.cart.StampsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ReceiveStampsAvailableMiddleware(
    private val stampsRepository: StampsRepository
) : (Flow<StampsAllGoodsEffect>, Flow<StampsAllGoodsState>) -> Flow<StampsAllGoodsEffect> {

    override fun invoke(
        actions: Flow<StampsAllGoodsEffect>,
        current: Flow<StampsAllGoodsState>
    ): Flow<StampsAllGoodsEffect> {
        // Each emitted value is converted with toInt() and passed on. The result completes only
        // when the repository flow completes.
        return stampsRepository.availableStampsFlow.map {
            StampsAllGoodsEffect.Stamps.AvailableStampsUpdated(it.toInt())
        }
    }
}
