/*
 * Builds favorites analytics data for a favorites click by looking up the clicked goods in state
 * and tagging it with the source matching the selected tab. Price, full price, rating and the isFd
 * flag come from the found goods. When no goods matches the clicked id, EMPTY is returned instead.
 */
package com.torletor.kmp.mychoice.middleware

import com.torletor.kmp.cart.domain.analytics.AddRemoveSource
import com.torletor.kmp.cart.domain.analytics.FavoriteCartItemAnalyticsData
import com.torletor.kmp.goods.itemFullPrice
import com.torletor.kmp.money.Money
import com.torletor.kmp.mychoice.mvi.MyChoiceEffect
import com.torletor.kmp.mychoice.mvi.MyChoiceState
import com.torletor.kmp.mychoice.mvi.MyChoiceStoreEffect
import com.torletor.kmp.mychoice.mvi.goods

internal class FavoriteClickAnalyticsMapper : (MyChoiceStoreEffect.Public, MyChoiceState) -> FavoriteCartItemAnalyticsData {

    override fun invoke(effect: MyChoiceStoreEffect.Public, state: MyChoiceState): FavoriteCartItemAnalyticsData {
        // The cast throws ClassCastException unless the wrapped effect is a favorites click, so
        // only such effects may be passed in.
        val favoritesClick = effect.effect as MyChoiceEffect.Input.Favorites.Click
        return state.goods(favoritesClick.goodsId)?.let {
            // First tab is favorites, second one is purchases
            val addRemoveSource = when (state.selectedTab.ordinal) {
                // Only tab ordinals 0 and 1 are mapped; any other selected tab throws
                // NoWhenBranchMatchedException rather than falling back to a default source.
                0 -> AddRemoveSource.FAVORITES
                1 -> AddRemoveSource.PURCHASES
                else -> throw NoWhenBranchMatchedException()
            }
            FavoriteCartItemAnalyticsData(
                itemId = it.id,
                addRemoveSource = addRemoveSource,
                itemName = it.name,
                itemPrice = Money(it.prices.cost),
                itemFullPrice = it.prices.itemFullPrice(),
                itemRating = it.goodsRating.rate,
                isFd = it.isFd,
            )
        } ?: FavoriteCartItemAnalyticsData.EMPTY
    }
}
