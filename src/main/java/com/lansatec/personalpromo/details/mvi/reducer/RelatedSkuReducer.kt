/*
 * Folds paging effects for a list of related goods into the details screen state, returning a new
 * state built with copy while the input state is left unchanged. A first page replaces the list
 * and records the total count. A next page appends to the list and is checked against that stored
 * total. Every loaded page also adds its goods into the localGoods map through LocalGoodsUtils.
 * The request flags and loading-item type set here are what the listing shows while a page is
 * pending or has failed.
 */
package com.lansatec.personalpromo.details.mvi.reducer

import com.lansatec.personalpromo.details.mvi.PersonalPromoDetailsState
import com.lansatec.personalpromo.details.mvi.effects.SkusEffect
import com.torletor.platform.cart.LocalGoodsUtils
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.listing.android.mvi.NextPageLoadingItemType

internal object RelatedSkuReducer : (SkusEffect, PersonalPromoDetailsState) -> PersonalPromoDetailsState {
    override fun invoke(effect: SkusEffect, state: PersonalPromoDetailsState): PersonalPromoDetailsState {
        // Every branch assigns newState at most once, and each one starts from the snapshot taken
        // here, so effects never combine inside one call.
        var newState = state
        val goodsItemsState = newState.goodsItemsState
        var localGoodsCache = goodsItemsState.localGoods



        when (effect) {
            is SkusEffect.FirstPage  -> {
                when (effect) {
                    is SkusEffect.FirstPage.Loaded -> {
                        val goods = effect.goods
                        val list = mutableListOf<GoodsWithAnimation>()
                        // Each incoming element is cast to Goods and wrapped with its animation
                        // flag set to false.
                        goods.forEach { list.add(GoodsWithAnimation(false, it as Goods)) }
                        val itemsCount = goods.count()
                        // The end is reached when the page is empty or already covers the total.
                        // For example, 20 goods out of 50 keep the Loading footer, while 50 out of
                        // 50 clear it to null.
                        val isNextPageAllItemsLoaded = goods.isEmpty() || itemsCount >= effect.totalCount
                        newState = newState.copy(
                            isGoodsLoadingError = null,
                            goodsItemsState = goodsItemsState.copy(
                                isFirstPageLoading = false,
                                nextPageLoadingItemType = if (isNextPageAllItemsLoaded) {
                                    null
                                } else {
                                    NextPageLoadingItemType.Loading
                                },
                                items = list,
                                loadedItemsCount = itemsCount,
                                totalItemsCount = effect.totalCount,
                                isEndReached = isNextPageAllItemsLoaded,
                                localGoods = localGoodsCache.toMutableMap().apply { goods.forEach { LocalGoodsUtils.putByGoods(this, it as Goods) } }
                            )
                        )
                    }
                    // A fresh first-page request clears the next-page flag, so a later
                    // NextPage.Request starts from a reset state.
                    SkusEffect.FirstPage.Request -> {
                        newState = newState.copy(
                            goodsItemsState = goodsItemsState.copy(
                                isFirstPageLoading = true,
                                isNextPageHasAlreadyBeenRequested = false
                            )
                        )
                    }
                    is SkusEffect.FirstPage.RequestError -> {
                        // The same error fills both the listing error and the full-screen error,
                        // and first-page loading stops.
                        newState = newState.copy(
                            goodsItemsState = goodsItemsState.copy(isFirstPageLoading = false),
                            isGoodsLoadingError = effect.error,
                            fullScreenError = effect.error
                        )
                    }
                }
            }
            is SkusEffect.NextPage -> {
                when (effect) {
                    is SkusEffect.NextPage.Loaded -> {
                        val goods = effect.goods
                        val list = mutableListOf<GoodsWithAnimation>()
                        goods.forEach { list.add(GoodsWithAnimation(false, it as Goods)) }
                        // Any existing items are copied and the new page is appended to them;
                        // allList is null only when there were no items before.
                        val allList =
                            goodsItemsState.items?.let { currentItems ->
                                currentItems.toMutableList().apply { addAll(list) }
                            }
                        val itemsCount = allList?.count() ?: 0
                        // The check compares the running total against totalItemsCount from the
                        // first page. For example, with a total of 50, pages of 20, 20 and 10 give
                        // 20, 40 and then 50, and only the last one ends paging.
                        val isNextPageAllItemsLoaded = goods.isEmpty() || itemsCount >= goodsItemsState.totalItemsCount
                        // This branch leaves totalItemsCount unchanged and clears the requested
                        // flag that NextPage.Request set.
                        newState = newState.copy(
                            goodsItemsState = goodsItemsState.copy(
                                isNextPageHasAlreadyBeenRequested = false,
                                nextPageLoadingItemType = if (isNextPageAllItemsLoaded) {
                                    null
                                } else {
                                    NextPageLoadingItemType.Loading
                                },
                                items = allList,
                                loadedItemsCount = itemsCount,
                                isEndReached = isNextPageAllItemsLoaded,
                                localGoods = localGoodsCache.toMutableMap().apply { goods.forEach { LocalGoodsUtils.putByGoods(this, it as Goods) } }
                            )
                        )
                    }
                    // Marks a next page as in flight; only NextPage.Loaded or a new first-page
                    // request clears this flag.
                    SkusEffect.NextPage.Request -> {
                        newState = newState.copy(
                            goodsItemsState = goodsItemsState.copy(
                                isNextPageHasAlreadyBeenRequested = true
                            )
                        )
                    }
                    is SkusEffect.NextPage.RequestError -> {
                        // A failed next page keeps the items already shown and only swaps the
                        // footer to Error(false).
                        newState = newState.copy(
                            goodsItemsState = goodsItemsState.copy(
                                nextPageLoadingItemType = NextPageLoadingItemType.Error(false)
                            )
                        )
                    }

                    // A retry click changes only the footer, to Error(true); the request itself is
                    // not issued here.
                    SkusEffect.NextPage.OnRetryClicked -> {
                        newState = newState.copy(
                            goodsItemsState = goodsItemsState.copy(
                                nextPageLoadingItemType = NextPageLoadingItemType.Error(true)
                            )
                        )
                    }

                    // Scrolling to the bottom and custom quantity clicks return the state
                    // unchanged.
                    SkusEffect.NextPage.ScrolledToBottom -> {}
                }
            }

            is SkusEffect.CustomQtyClick -> {}
        }
        return newState
    }

}
