/*
 * Turns quantity-discount bottom-sheet effects into analytics calls. Each
 * QuantityDiscountLikeBottomSheet effect waits for the first state from the state stream, and the
 * goods' selected promo index picks the analytics method and its arguments. Because of
 * transformLatest, a new effect cancels any work still running for the previous one. The returned
 * flow passes on no effects, so only the analytics calls come out of it.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods.entity.selectedIndexQDP
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Has the function type used for middleware, so it is called with the effect stream and the state
 * stream and returns an effect stream.
 */
class QuantityDiscountLikeBottomSheetAnalyticsMiddleware(
    val goodsAnalytics: GoodsAnalytics
) : (Flow<GoodsDetailsEffect>, Flow<GoodsDetailsState>) -> Flow<GoodsDetailsEffect> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        actions: Flow<GoodsDetailsEffect>,
        states: Flow<GoodsDetailsState>
    ): Flow<GoodsDetailsEffect> =
        actions
            .filterIsInstance<GoodsDetailsEffect.QuantityDiscountLikeBottomSheet>()
            .transformLatest { bottomSheet ->
                val state = states.first()
                // The inner flow never calls emit, so nothing reaches the downstream collector and
                // only the analytics calls run when it is collected.
                emitAll(flow {
                    val goods = state.goods
                    val selectedPromoIndex = selectedIndexQDP(goods.quantityDiscountPromo)
                    when (bottomSheet) {
                        GoodsDetailsEffect.QuantityDiscountLikeBottomSheet.HideQuantityDiscountLikeBottomSheet -> {
                            goodsAnalytics.quantityDiscountSheetClosed(state.goodsId)
                        }
                        is GoodsDetailsEffect.QuantityDiscountLikeBottomSheet.OpenQuantityDiscountLikeBottomSheet -> {
                            // A negative index counts as no selected promo, so the open event is
                            // sent without deviation or price; for example, index -1 gives
                            // isSpecialPrice false.
                            if (selectedPromoIndex < 0) {
                                goodsAnalytics.quantityDiscountSheetOpened(
                                    goodsId = state.goodsId,
                                    isSpecialPrice = false
                                )
                            } else {
                                val quantityDiscountPromo =
                                    goods.quantityDiscountPromo[selectedPromoIndex]

                                goodsAnalytics.quantityDiscountSheetOpened(
                                    goodsId = state.goodsId,
                                    isSpecialPrice = true,
                                    deviation = quantityDiscountPromo.discountValue,
                                    price = bottomSheet.price
                                )
                            }
                        }
                        is GoodsDetailsEffect.QuantityDiscountLikeBottomSheet.PressedQuantityDiscountLikeBottomSheet -> {
                            // Pressed events are sent only when a promo is selected; with a
                            // negative index nothing is sent.
                            if (selectedPromoIndex >= 0) {
                                val quantityDiscountPromo =
                                    goods.quantityDiscountPromo[selectedPromoIndex]

                                // Unlike the open event, this call passes deviation as text.
                                goodsAnalytics.quantityDiscountSheetPressed(
                                    goodsId = state.goodsId,
                                    price = bottomSheet.price,
                                    deviation = quantityDiscountPromo.discountValue.toString()
                                )
                            }
                        }
                    }
                })
            }
}
