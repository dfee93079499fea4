/*
 * Narrows a stream of screen effects to LifecycleChanged effects only, dropping every other type;
 * its signature matches the delivery-change adapter's effect filter.
 */
package com.lansatec.cardnumberone.stamps.allgoods.mvi.middleware.adapter

import com.lansatec.cardnumberone.stamps.allgoods.mvi.StampsAllGoodsEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

internal class OnDeliveryChangedFilter : (Flow<StampsAllGoodsEffect>) -> Flow<StampsAllGoodsEffect.LifecycleChanged> {
    override fun invoke(effectFlow: Flow<StampsAllGoodsEffect>): Flow<StampsAllGoodsEffect.LifecycleChanged> = effectFlow.filterIsInstance()
}
