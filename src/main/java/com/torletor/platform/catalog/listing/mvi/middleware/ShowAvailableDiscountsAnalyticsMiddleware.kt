/*
 * Turns each LogShowAvailableDiscounts effect into a discount-show analytics event, tagged with a
 * source chosen from the listing name in the constructor arguments. The states flow is ignored,
 * and every other effect type is dropped. flatMapConcat handles matching effects one at a time in
 * arrival order.
 */
package com.torletor.platform.catalog.listing.mvi.middleware

import com.torletor.platform.catalog.listing.mvi.GoodsListingState
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.listing.GoodsListingArguments
import com.torletor.platform.catalog.listing.mvi.GoodsListingEffect
import com.torletor.platform.entity.analytics.ShowAvailableDiscountsSource
import com.torletor.platform.goods.analytics.GoodsListingName

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat

internal class ShowAvailableDiscountsAnalyticsMiddleware(
    private val catalogAnalytics: CatalogAnalytics,
    private val arguments: GoodsListingArguments
) : Middleware<GoodsListingEffect, GoodsListingState> {

    override fun invoke(
        actions: Flow<GoodsListingEffect>,
        states: Flow<GoodsListingState>
    ): Flow<GoodsListingEffect> =
        actions
            .filterIsInstance<GoodsListingEffect.LogShowAvailableDiscounts>()
            .flatMapConcat {
                // Only five listing names have a source of their own, and any other name falls
                // back to CATALOG.
                val source = when (arguments.listingName) {
                    GoodsListingName.EXCLUSIVE_GOODS -> ShowAvailableDiscountsSource.EXCLUSIVE_GOODS
                    GoodsListingName.DEEPLINK -> ShowAvailableDiscountsSource.DEEPLINK
                    GoodsListingName.CUSTOMER_CHOICE -> ShowAvailableDiscountsSource.CUSTOMER_CHOICE
                    GoodsListingName.NEW -> ShowAvailableDiscountsSource.NEW
                    GoodsListingName.BEST_PRICE -> ShowAvailableDiscountsSource.BEST_PRICE
                    else -> ShowAvailableDiscountsSource.CATALOG
                }
                catalogAnalytics.discountShow(source = source)
                // The empty flow means the middleware only logs and sends no new effect back into
                // the stream.
                emptyFlow()
            }
}
