/*
 * Turns the goods-details shop-navigation effects into analytics calls, one when the navigation
 * button is shown and one when it is pressed. Both calls carry the goods id and item name from the
 * screen arguments, and the middleware emits no effects back.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.goods.GoodsDetailsArguments
import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.mvi.Middleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

class ShopNavigationAnalyticsMiddleware(
    private val arguments: GoodsDetailsArguments,
    private val analytics: GoodsAnalytics
) : Middleware<GoodsDetailsEffect, GoodsDetailsState> {

    override operator fun invoke(
        effects: Flow<GoodsDetailsEffect>,
        commands: Flow<GoodsDetailsState>
    ): Flow<GoodsDetailsEffect> =
        effects
            .filterIsInstance<GoodsDetailsEffect.ShopNavigationAnalytics>()
            .flatMapLatest { effect ->
                when (effect) {
                    GoodsDetailsEffect.ShopNavigationAnalytics.NavigationButtonPressed -> {
                        // A missing item name is sent as an empty string, so the analytics call
                        // always gets a non-null name.
                        analytics.shopNavigationButtonPressed(
                            arguments.goodsId,
                            arguments.itemName.orEmpty()
                        )
                    }
                    GoodsDetailsEffect.ShopNavigationAnalytics.NavigationButtonShown -> {
                        analytics.shopNavigationButtonShown(
                            arguments.goodsId,
                            arguments.itemName.orEmpty()
                        )
                    }
                }
                // The empty flow makes each effect a pure side effect, and since it completes at
                // once no earlier logging is cancelled.
                emptyFlow()
            }
}
