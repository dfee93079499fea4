/*
 * Keeps only goods-operation effects that report the first unit of a goods item being added, where
 * that item is not already among the current recommendations. Each effect from GoodsEffectFilter
 * is checked against a state snapshot taken when it arrives. All other effect types and results
 * are dropped without output. The catalog recommendations adapter relies on every emitted effect
 * being a Finish result.
 */
package com.torletor.platform.catalog.listing.mvi.middleware.adapter

import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal class RecommendedGoodsFilter(
    private val upstream: GoodsEffectFilter,
    private val flowState: Flow<GoodsListingState>
) : Flow<GoodsListingEffect> {

    override suspend fun collect(collector: FlowCollector<GoodsListingEffect>) {
        upstream.collect(
            object : FlowCollector<GoodsListingEffect> {
                override suspend fun emit(value: GoodsListingEffect) {
                    // first() takes the current state and stops collecting it, so each effect is
                    // judged against a fresh snapshot. The read happens even for effects that are
                    // dropped afterwards.
                    val state = flowState.first()

                    when (value) {
                        is GoodsListingEffect.GoodsOperationResult -> {
                            val recommendations = state.listingRecommendationsState
                            val goodsResult = value.result

                            when (goodsResult) {
                                is GoodsOperationResultEffect.Finish -> {
                                    val goods = goodsResult.goodsId
                                    val goodsResultNewQuantity = goodsResult.newQuantity

                                    // Example: newQuantity 1 for goods B with lastAddedGoodsId A
                                    // passes. newQuantity 2, or B when it is already the last
                                    // added goods, stops here.
                                    if (goodsResultNewQuantity == 1 &&
                                        recommendations.lastAddedGoodsId != goods
                                    ) {

                                        val limitedRecommends = recommendations.goods

                                        val recommendationContainsAddedGoodsCount =
                                            limitedRecommends.count { recommendation ->
                                                recommendation.goods.id == goods
                                            }

                                        // Only a count of zero forwards the effect. With
                                        // recommended ids X and Y, adding Y gives a count of 1, so
                                        // that effect is dropped.
                                        if (recommendationContainsAddedGoodsCount == 0) {
                                            collector.emit(value)
                                        }
                                    }
                                }
                                else -> {
                                    // Cannot observe further
                                }
                            }
                        }
                        else -> {
                            // Cannot observe further
                        }
                    }
                }
            }
        )
    }
}
