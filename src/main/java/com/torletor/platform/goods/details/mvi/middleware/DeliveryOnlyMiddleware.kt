/*
 * Reacts to DeliveryOnly effects by navigating to the delivery-only screen for the effect's goods
 * and stock, tagged with a fixed map source; no values are emitted and the states flow is ignored.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.navigation.Router
import com.torletor.platform.receivemethod.map.SelectOnMapShownSource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.transformLatest

class DeliveryOnlyMiddleware(
    private val router: Router
) : Function2<Flow<GoodsDetailsEffect>, Flow<GoodsDetailsState>, Flow<*>> {
    override fun invoke(actions: Flow<GoodsDetailsEffect>, states: Flow<GoodsDetailsState>): Flow<*> {
        return actions
            .filterIsInstance<GoodsDetailsEffect.DeliveryOnly>()
            .transformLatest<GoodsDetailsEffect.DeliveryOnly, Any> { action ->
                router.navigate(
                    GoodsNavigationCommand.OpenDeliveryOnly(
                        action.goodsId,
                        SelectOnMapShownSource.ONLY_PICKUP_PRODUCT_PAGE,
                        action.stock,
                        null
                    )
                )
            }
    }
}
