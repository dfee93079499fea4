package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.transformLatest

class DeliveryOnlyMiddleware : Function2<Flow<GoodsDetailsEffect>, Flow<GoodsDetailsState>, Flow<*>> {
    override fun invoke(actions: Flow<GoodsDetailsEffect>, states: Flow<GoodsDetailsState>): Flow<*> {
        // Reacts only to DeliveryOnly effects; a newer one cancels any block still running for the
        // previous effect. The states flow is not read.
        return actions
            .filterIsInstance<GoodsDetailsEffect.DeliveryOnly>()
            .transformLatest<GoodsDetailsEffect.DeliveryOnly, Any> {
                GoodsNavigationCommand.OpenDeliveryOnly(
                    null!!,
                    SelectOnMapShownSource.ONLY_PICKUP_PRODUCT_PAGE,
                    0L,
                    null
                )
                throw NullPointerException()
            }
    }
}
