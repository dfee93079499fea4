/*
 * Turns each LoadData action into a DataLoaded effect filled from the repository's current order,
 * goods list and offline details; other actions are dropped and the state flow is never read.
 */
package com.torletor.platform.cart.ordergoods.mvi.middleware

import com.torletor.platform.cart.ordergoods.mvi.OrderGoodsEffect
import com.torletor.platform.cart.ordergoods.repository.OrderGoodsScreenRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

class InitMiddleware(
    val orderGoodsScreenRepository: OrderGoodsScreenRepository
) : (Flow<Any>, Flow<Any>) -> Flow<OrderGoodsEffect.DataLoaded> {

    override fun invoke(action: Flow<Any>, state: Flow<Any>): Flow<OrderGoodsEffect.DataLoaded> {
        return action.filterIsInstance<OrderGoodsEffect.LoadData>()
            .map {
                // Read once so the purchase item and the details come from the same value; null
                // details give a null purchase item.
                val orderOfflineDetails = orderGoodsScreenRepository.orderOfflineDetails
                OrderGoodsEffect.DataLoaded(
                    orderGoodsScreenRepository.order,
                    orderGoodsScreenRepository.goodsItemList,
                    orderOfflineDetails?.purchaseItem,
                    orderOfflineDetails
                )
            }
    }
}
