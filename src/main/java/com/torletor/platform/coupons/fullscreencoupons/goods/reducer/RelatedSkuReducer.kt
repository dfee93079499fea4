/*
 * Applies paging effects for the related goods list to the full-screen coupons state. invoke
 * dispatches first on FirstPage versus NextPage and then on the step. A request sets the loading
 * or already-requested flag, a load writes the goods into both the displayed items and the
 * localGoods map, and an error records it. The first page replaces the list and stores totalCount.
 * Later next-page loads compare against that stored total to decide whether to keep a loading
 * footer. Click and scroll effects return the state unchanged.
 */
package com.torletor.platform.coupons.fullscreencoupons.goods.reducer

import com.torletor.platform.cart.LocalGoodsUtils
import com.torletor.platform.coupons.fullscreencoupons.FullScreenCouponsState
import com.torletor.platform.coupons.fullscreencoupons.effects.FullScreenCouponsEffect
import com.torletor.platform.entity.pagination.NextPageLoadingItemType
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.entity.Goods
import kotlin.jvm.functions.Function2

internal object RelatedSkuReducer :
    Function2<FullScreenCouponsEffect.SkusEffect, FullScreenCouponsState, FullScreenCouponsState> {

    override fun invoke(effects: FullScreenCouponsEffect.SkusEffect,
                        state: FullScreenCouponsState): FullScreenCouponsState {
        return when (effects) {

            is FullScreenCouponsEffect.SkusEffect.FirstPage -> {
                when (effects) {
                    is FullScreenCouponsEffect.SkusEffect.FirstPage.Loaded -> {
                        // Each goods is cast to Goods and wrapped with animation off; this list
                        // replaces any earlier items rather than being appended to them.
                        val newItems = effects.goods.map { GoodsWithAnimation(false, it as Goods) }
                        val itemCount = effects.goods.size

                        // This is true when the page is empty or already covers totalCount, and it
                        // is stored as isEndReached. Example: 20 goods of a totalCount of 50 give
                        // false, so the Loading footer is shown. 50 of 50, or an empty page, give
                        // true and no footer.
                        val hasMoreItems =
                            !(effects.goods.isNotEmpty() &&
                                    itemCount < effects.totalCount)
                        val loadingItem =
                            if (hasMoreItems) {
                                null
                            } else {
                                NextPageLoadingItemType.Loading
                            }

                        // Clears any earlier first-page error. It copies the localGoods map before
                        // adding each loaded goods through putByGoods, so the previous state's map
                        // is not mutated.
                        state.copy(
                            isGoodsLoadingError = null,
                            goodsItemsState = state.goodsItemsState.copy(
                                isFirstPageLoading = false,
                                localGoods = state.goodsItemsState.localGoods.toMutableMap().also { map ->
                                    effects.goods.forEach { LocalGoodsUtils.putByGoods(map, it as Goods) }
                                },
                                items = newItems,
                                nextPageLoadingItemType = loadingItem,
                                loadedItemsCount = itemCount,
                                isEndReached = hasMoreItems,
                                totalItemsCount = effects.totalCount,
                                recommendationId = effects.recommendationId
                            )
                        )
                    }

                    is FullScreenCouponsEffect.SkusEffect.FirstPage.Request -> {
                        // A new first-page request also clears the next-page already-requested
                        // flag.
                        state.copy(
                            goodsItemsState = state.goodsItemsState.copy(
                                isFirstPageLoading = true,
                                isNextPageHasAlreadyBeenRequested = false
                            )
                        )
                    }

                    is FullScreenCouponsEffect.SkusEffect.FirstPage.RequestError -> {
                        // The error stays in isGoodsLoadingError until a later first-page load
                        // clears it; the items are left as they were.
                        state.copy(
                            isGoodsLoadingError = effects.error,
                            goodsItemsState = state.goodsItemsState.copy(
                                isFirstPageLoading = false
                            )
                        )
                    }

                    else -> state
                }
            }

            is FullScreenCouponsEffect.SkusEffect.NextPage -> {
                when (effects) {
                    is FullScreenCouponsEffect.SkusEffect.NextPage.Loaded -> {
                        val newItems = effects.goods.map { GoodsWithAnimation(false, it as Goods) }
                        // New goods are appended to a mutable copy of the current list. When that
                        // list is null, the result stays null and the new goods are not shown.
                        val allItems =
                            state.goodsItemsState.items
                                ?.toMutableList()
                                ?.apply { addAll(newItems) }
                        // With no current list the count is 0, so the check below compares 0 with
                        // the stored total.
                        val itemCount = allItems?.size ?: 0

                        // This uses the totalItemsCount stored by the first page. Example: 20
                        // items shown and 20 more loaded against a total of 50 give 40 < 50, so
                        // the result is false and the footer stays. A further 10 reach 50, so the
                        // result is true and the footer goes.
                        val hasMoreItems =
                            !(effects.goods.isNotEmpty() &&
                                    itemCount < state.goodsItemsState.totalItemsCount)
                        val loadingItem =
                            if (hasMoreItems) {
                                null
                            } else {
                                NextPageLoadingItemType.Loading
                            }

                        // Clears the already-requested flag set by Request. The new goods are
                        // merged into a copy of localGoods, not into the old map.
                        state.copy(
                            goodsItemsState = state.goodsItemsState.copy(
                                isNextPageHasAlreadyBeenRequested = false,
                                localGoods = state.goodsItemsState.localGoods.toMutableMap().also { map ->
                                    effects.goods.forEach { LocalGoodsUtils.putByGoods(map, it as Goods) }
                                },
                                items = allItems,
                                nextPageLoadingItemType = loadingItem,
                                loadedItemsCount = itemCount,
                                isEndReached = hasMoreItems
                            )
                        )
                    }

                    is FullScreenCouponsEffect.SkusEffect.NextPage.Request -> {
                        // Only marks that a next page was asked for; the footer type is not
                        // changed here.
                        state.copy(
                            goodsItemsState = state.goodsItemsState.copy(
                                isNextPageHasAlreadyBeenRequested = true
                            )
                        )
                    }

                    is FullScreenCouponsEffect.SkusEffect.NextPage.RequestError -> {
                        // A failed next page shows Error(false), and a retry click switches it to
                        // Error(true). Neither error branch resets isNextPageHasAlreadyBeenRequested.
                        state.copy(
                            goodsItemsState = state.goodsItemsState.copy(
                                nextPageLoadingItemType = NextPageLoadingItemType.Error(false)
                            )
                        )
                    }

                    is FullScreenCouponsEffect.SkusEffect.NextPage.OnRetryClicked -> {
                        state.copy(
                            goodsItemsState = state.goodsItemsState.copy(
                                nextPageLoadingItemType = NextPageLoadingItemType.Error(true)
                            )
                        )
                    }

                    is FullScreenCouponsEffect.SkusEffect.NextPage.ScrolledToBottom -> state
                    else -> state
                }
            }

            is FullScreenCouponsEffect.SkusEffect.CustomQtyClick -> state
            else -> state
        }
    }
}
