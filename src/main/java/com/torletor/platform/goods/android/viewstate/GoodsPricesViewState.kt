/*
 * Price display state with exactly two shapes: a single price, or a current price beside a regular
 * one. Because it is sealed, a when over it needs no else branch.
 */
package com.torletor.platform.goods.android.viewstate

import com.torletor.platform.goods.android.entity.PriceParts

sealed interface GoodsPricesViewState {
    data class OnePrice(
        val costString: String,
        val costParts: PriceParts,
        val unitName: String
    ) : GoodsPricesViewState

    /**
     * The badge and economy fields are nullable, so each can be missing while both prices are
     * still present.
     */
    data class TwoPrices(
        val costString: String,
        val unitName: String,
        val costParts: PriceParts,
        val costRegular: String,
        val costRegularParts: PriceParts,
        val badgeIconBackgroundColor: String?,
        val badgeIconTitle: String?,
        val economyString: String?,
        val economyStringParts: PriceParts?
    ) : GoodsPricesViewState
}
