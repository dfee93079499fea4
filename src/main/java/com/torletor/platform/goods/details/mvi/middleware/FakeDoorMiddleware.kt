/*
 * Handles fake-door presses by working out which page section the pressed product came from,
 * sending an add-to-cart analytics event for it and opening the fake-door overlay. For each
 * FakeDoorPressed effect it reads one state value and compares the pressed id with the shown
 * product to pick a source. It then looks the product up in the related and also-buy lists. It
 * emits no effects; all its work is the analytics call and the router navigation.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import com.torletor.platform.goods.GoodsNavigationCommand
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

internal class FakeDoorMiddleware(
    private val goodsAnalytics: GoodsAnalytics,
    private val router: Router
) : (Flow<GoodsDetailsEffect>, Flow<GoodsDetailsState>) -> Flow<GoodsDetailsEffect> {

    override fun invoke(
        effects: Flow<GoodsDetailsEffect>,
        states: Flow<GoodsDetailsState>
    ): Flow<GoodsDetailsEffect> = effects
        .filterIsInstance<GoodsDetailsEffect.FakeDoorPressed>()
        .flatMapLatest { effect ->
            val state = states.first()
            val shownProductId = state.goodsId
            val currentShownProductId = state.relatedGoodsState.goodsWithAnimation
            // Pressing the shown product gives PRODUCT_PAGE; any other id is SIMILAR_PRODUCTS if
            // it appears in the related list and COMPLEMENT otherwise, including ids found in no
            // list at all.
            val source = when {
                shownProductId != effect.goodsId -> {
                    val isItemFromSimilarSection = currentShownProductId.find { item ->
                        item.goods.id == effect.goodsId
                    } != null

                    if (isItemFromSimilarSection) {
                        CustomQtySource.SIMILAR_PRODUCTS
                    } else {
                        CustomQtySource.COMPLEMENT
                    }
                }
                else -> CustomQtySource.PRODUCT_PAGE
            }
            // Other products are searched in order: related, then also-buy goods, then also-buy
            // listing; if none matches, no analytics event is sent.
            val itemToReport = when {
                shownProductId != effect.goodsId -> currentShownProductId.find { item ->
                    item.goods.id == effect.goodsId
                }?.goods ?: state.alsoBuyGoodsState.goodsWithAnimation.find { item ->
                    item.goods.id == effect.goodsId
                }?.goods ?: state.alsoBuyListingState.goodsWithAnimation.find { item ->
                    item.goods.id == effect.goodsId
                }?.goods
                else -> state.goods
            }
            itemToReport?.let { goods ->
                val price = goods.prices.cost
                // The regular cost is reported only when it differs from the current cost, so cost
                // 100 with costRegular 100 sends null as oldPrice.
                val oldPrice = goods.prices.costRegular
                goodsAnalytics.fdAddToCart(
                    goodsId = goods.id,
                    name = goods.name,
                    price = price,
                    oldPrice = oldPrice.takeIf { it != price },
                    customQtySource = source
                )
            }
            // Navigation runs even when no product was found to report.
            router.navigate(
                GoodsNavigationCommand.OpenFakeDoorOverlay(
                    goodsId = effect.goodsId,
                    source = source
                )
            )
            // Only navigates; nothing is emitted downstream.
            emptyFlow<GoodsDetailsEffect>()
        }
}
