/*
 * Sends a product page analytics event when the composition, description or other properties
 * section is expanded, using the goods id read from the state flow; other effects are ignored.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat

class ExpandAnalyticsMiddleware(
    private val goodsAnalytics: GoodsAnalytics
) : Function2<Flow<GoodsDetailsEffect>, Flow<GoodsDetailsState>, Flow<*>> {
    override fun invoke(actions: Flow<GoodsDetailsEffect>, states: Flow<GoodsDetailsState>): Flow<*> {
        return actions
            .flatMapConcat {
            when (it) {
                GoodsDetailsEffect.Composition.ExpandClick -> goodsAnalytics.productPageCompound(states.first().goodsId)
                GoodsDetailsEffect.Description.ExpandClick -> goodsAnalytics.productPageDescription(states.first().goodsId)
                GoodsDetailsEffect.OtherProperties.ExpandClick -> goodsAnalytics.productPageCharacteristic(states.first().goodsId)
                else -> Unit
            }
            emptyFlow<Nothing>()
        }
    }
}
