/*
 * Turns item-list effects into a new screen state for two product tabs, related goods and also-buy
 * goods, building each result with data-class copies instead of changing the old state. A
 * first-page request marks both tabs as loading and clears their next-page flag. The loaded first
 * page replaces each tab's items, counts and footer, while later pages are appended to the list
 * the tab already holds. Each tab's next-page flag is set on Request and cleared when that page
 * arrives, and its footer type is Loading while more items are expected, an Error after a failed
 * page, and null at the end. Every loaded goods entry is also merged into the tab's localGoods
 * map, and visibility effects add to the analytics map of whichever tab is current.
 */
package com.torletor.platform.catalog.similar.mvi.reducer

import com.torletor.platform.cart.LocalGoodsUtils
import com.torletor.platform.catalog.similar.mvi.CurrentTab
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarEffect
import com.torletor.platform.catalog.similar.mvi.GoodsSimilarState
import com.torletor.platform.catalog.similar.mvi.SnackbarType
import com.torletor.platform.catalog.similar.mvi.VisibleItemsState
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.listing.android.data.listing.VisibleAnalytics
import com.torletor.platform.listing.android.mvi.NextPageLoadingItemType

/**
 * Every branch below returns a state; the nullable return type comes from the function type being
 * implemented.
 */
internal object GoodsSimilarItemsReducer : (GoodsSimilarEffect.Items, GoodsSimilarState) -> GoodsSimilarState? {
    override fun invoke(effect: GoodsSimilarEffect.Items, state: GoodsSimilarState): GoodsSimilarState? {
        return when (effect) {
            GoodsSimilarEffect.Items.FirstPage.Request -> {
                // Clearing the next-page flag means a request that was pending before the reload
                // does not carry over into the fresh list.
                val goodsRelatedItemsState = state.goodsRelatedItemsState.copy(isFirstPageLoading = true, isNextPageHasAlreadyBeenRequested = false)
                val goodsAlsoBuyItemsState = state.goodsAlsoBuyItemsState.copy(isFirstPageLoading = true, isNextPageHasAlreadyBeenRequested = false)

                state.copy(
                    goodsRelatedItemsState = goodsRelatedItemsState,
                    goodsAlsoBuyItemsState = goodsAlsoBuyItemsState,
                )
            }

            is GoodsSimilarEffect.Items.FirstPage.Error -> {
                // Only the loading flag is cleared; items, counts and footer from any earlier load
                // stay as they were.
                val goodsRelatedItemsState = state.goodsRelatedItemsState.copy(isFirstPageLoading = false)
                val goodsAlsoBuyItemsState = state.goodsAlsoBuyItemsState.copy(isFirstPageLoading = false)

                state.copy(
                    goodsRelatedItemsState = goodsRelatedItemsState,
                    goodsAlsoBuyItemsState = goodsAlsoBuyItemsState,
                )
            }

            is GoodsSimilarEffect.Items.FirstPage.Loaded -> {
                val relatedGoods = effect.relatedGoods
                val alsoBuyGoods = effect.alsoBuyGoods

                // The list is presized to the page, and each goods entry starts with its animation
                // flag false.
                val relatedItems: List<GoodsWithAnimation> = relatedGoods.mapTo(ArrayList(relatedGoods.size)) {
                    GoodsWithAnimation(false, it)
                }
                // Worked example: 20 loaded of a total of 57 gives Loading; 57 of 57 gives null;
                // an empty page gives null even when the total is 57, so an empty first page never
                // shows a footer.
                val relatedLoadingNextPageItem = when {
                    relatedGoods.size != effect.relatedGoodsTotal && relatedGoods.isNotEmpty() -> NextPageLoadingItemType.Loading
                    else -> null
                }
                val relatedGoodsTotal = effect.relatedGoodsTotal

                val oldRelatedGoodsState = state.goodsRelatedItemsState
                val oldRelatedLocalGoodsMap = oldRelatedGoodsState.localGoods
                // The old map is copied and the page's goods are added on top, so entries kept
                // from earlier loads are not dropped.
                val relatedLocalGoodsMap = oldRelatedLocalGoodsMap.toMutableMap().apply {
                    relatedGoods.forEach { LocalGoodsUtils.putByGoods(this, it) }
                }

                // Items are replaced, not appended, and loadedItemsCount restarts at the size of
                // this page.
                val goodsRelatedItemsState = oldRelatedGoodsState.copy(
                    isFirstPageLoading = false,
                    nextPageLoadingItemType = relatedLoadingNextPageItem,
                    items = relatedItems,
                    localGoods = relatedLocalGoodsMap,
                    loadedItemsCount = relatedGoods.size,
                    totalItemsCount = relatedGoodsTotal,
                )

                // The also-buy tab follows the same rules as the related tab above.
                val alsoBuyItems: List<GoodsWithAnimation> = alsoBuyGoods.mapTo(ArrayList(alsoBuyGoods.size)) {
                    GoodsWithAnimation(false, it)
                }
                val alsoBuyLoadingNextPageItem = when {
                    alsoBuyGoods.size != effect.alsoBuyGoodsTotal && alsoBuyGoods.isNotEmpty() -> NextPageLoadingItemType.Loading
                    else -> null
                }
                val alsoBuyGoodsTotal = effect.alsoBuyGoodsTotal

                val oldAlsoByGoodsState = state.goodsAlsoBuyItemsState
                val oldAlsoBuyLocalGoodsMap = oldAlsoByGoodsState.localGoods
                val alsoBuyLocalGoodsMap = oldAlsoBuyLocalGoodsMap.toMutableMap().apply {
                    alsoBuyGoods.forEach { LocalGoodsUtils.putByGoods(this, it) }
                }

                val goodsAlsoBuyItemsState = oldAlsoByGoodsState.copy(
                    isFirstPageLoading = false,
                    nextPageLoadingItemType = alsoBuyLoadingNextPageItem,
                    items = alsoBuyItems,
                    localGoods = alsoBuyLocalGoodsMap,
                    loadedItemsCount = alsoBuyGoods.size,
                    totalItemsCount = alsoBuyGoodsTotal,
                )

                // mainGoods is only set here, from the first-page result.
                state.copy(
                    mainGoods = effect.mainGoods,
                    goodsRelatedItemsState = goodsRelatedItemsState,
                    goodsAlsoBuyItemsState = goodsAlsoBuyItemsState,
                )
            }

            GoodsSimilarEffect.Items.NextPage.AlsoBuy.Request -> {
                // Only the flag is set here; this reducer does not start the fetch.
                val goodsAlsoBuyItemsState = state.goodsAlsoBuyItemsState.copy(isNextPageHasAlreadyBeenRequested = true)
                state.copy(goodsAlsoBuyItemsState = goodsAlsoBuyItemsState)
            }

            is GoodsSimilarEffect.Items.NextPage.AlsoBuy.ItemSearchLoaded -> {
                val items: List<Goods> = effect.items

                val newAlsoBuyItems = items.map { GoodsWithAnimation(false, it) }
                val oldAlsoBuyGoodsState = state.goodsAlsoBuyItemsState
                // If the tab has no list yet (items is null), the result stays null. The new goods
                // then do not appear in items and loadedItemsCount becomes 0, although they still
                // enter localGoods.
                val alsoBuyItems: List<GoodsWithAnimation>? = oldAlsoBuyGoodsState.items?.toMutableList()?.apply {
                    addAll(newAlsoBuyItems)
                }
                val alsoBuyItemsSize = alsoBuyItems?.size ?: 0

                // The footer goes away only when the combined size equals totalItemsCount exactly
                // or the page came back empty. For example, 40 held plus 17 new against a total of
                // 57 gives null, while 40 plus 10 gives Loading.
                val nextPageLoadingItemType = if (alsoBuyItemsSize == oldAlsoBuyGoodsState.totalItemsCount || items.isEmpty()) {
                    null
                } else {
                    NextPageLoadingItemType.Loading
                }

                val oldAlsoBuyGoodsLocalGoodsMap = oldAlsoBuyGoodsState.localGoods
                val alsoBuyLocalGoodsMap = oldAlsoBuyGoodsLocalGoodsMap.toMutableMap().apply {
                    items.forEach { LocalGoodsUtils.putByGoods(this, it) }
                }

                // totalItemsCount is left untouched, so the total from the first page stays in
                // force for every later page.
                val alsoBuyGoodsState = oldAlsoBuyGoodsState.copy(
                    isNextPageHasAlreadyBeenRequested = false,
                    nextPageLoadingItemType = nextPageLoadingItemType,
                    items = alsoBuyItems,
                    localGoods = alsoBuyLocalGoodsMap,
                    loadedItemsCount = alsoBuyItemsSize,
                )

                state.copy(goodsAlsoBuyItemsState = alsoBuyGoodsState)
            }

            is GoodsSimilarEffect.Items.NextPage.AlsoBuy.RequestError -> {
                // Items and the next-page flag are left as they are; the error reaches the screen
                // through the snackbar type.
                val alsoBuyItemsState = state.goodsAlsoBuyItemsState.copy(
                    nextPageLoadingItemType = NextPageLoadingItemType.Error(false),
                )

                state.copy(
                    goodsAlsoBuyItemsState = alsoBuyItemsState,
                    snackbarType = SnackbarType.BaseError(effect.error),
                )
            }

            // Only the footer changes, to Error(true); no request flag is set here.
            GoodsSimilarEffect.Items.NextPage.AlsoBuy.OnRetryClicked -> {
                val alsoBuyItemsState = state.goodsAlsoBuyItemsState.copy(
                    nextPageLoadingItemType = NextPageLoadingItemType.Error(true),
                )

                state.copy(goodsAlsoBuyItemsState = alsoBuyItemsState)
            }

            // The same state instance is returned, so nothing changes for this effect.
            GoodsSimilarEffect.Items.NextPage.AlsoBuy.ScrolledToBottom -> state

            // The related-tab branches below mirror the also-buy branches above, field for field.
            GoodsSimilarEffect.Items.NextPage.Related.Request -> {
                val relatedItemsState = state.goodsRelatedItemsState.copy(isNextPageHasAlreadyBeenRequested = true)
                state.copy(goodsRelatedItemsState = relatedItemsState)
            }

            is GoodsSimilarEffect.Items.NextPage.Related.ItemSearchLoaded -> {
                val items = effect.items

                val newRelatedItems = items.map { GoodsWithAnimation(false, it) }
                val oldRelatedGoodsState = state.goodsRelatedItemsState
                val relatedItems: List<GoodsWithAnimation>? = oldRelatedGoodsState.items?.toMutableList()?.apply {
                    addAll(newRelatedItems)
                }
                val relatedItemsSize = relatedItems?.size ?: 0

                // Same end rule as for also-buy: the footer clears at an exact total or on an
                // empty page.
                val nextPageLoadingItemType = if (relatedItemsSize == oldRelatedGoodsState.totalItemsCount || items.isEmpty()) {
                    null
                } else {
                    NextPageLoadingItemType.Loading
                }

                val oldRelatedGoodsStateLocalGoodsMap = oldRelatedGoodsState.localGoods
                val relatedLocalGoodsMap = oldRelatedGoodsStateLocalGoodsMap.toMutableMap().apply {
                    items.forEach { LocalGoodsUtils.putByGoods(this, it) }
                }

                val relatedItemsState = oldRelatedGoodsState.copy(
                    isNextPageHasAlreadyBeenRequested = false,
                    nextPageLoadingItemType = nextPageLoadingItemType,
                    items = relatedItems,
                    localGoods = relatedLocalGoodsMap,
                    loadedItemsCount = relatedItemsSize,
                )

                state.copy(goodsRelatedItemsState = relatedItemsState)
            }

            is GoodsSimilarEffect.Items.NextPage.Related.RequestError -> {
                // Items and the next-page flag stay as they are; the error is passed to the
                // snackbar.
                val relatedItemsState = state.goodsRelatedItemsState.copy(
                    nextPageLoadingItemType = NextPageLoadingItemType.Error(false),
                )

                state.copy(
                    goodsRelatedItemsState = relatedItemsState,
                    snackbarType = SnackbarType.BaseError(effect.error),
                )
            }

            GoodsSimilarEffect.Items.NextPage.Related.OnRetryClicked -> {
                val relatedItemsState = state.goodsRelatedItemsState.copy(
                    nextPageLoadingItemType = NextPageLoadingItemType.Error(true),
                )

                state.copy(goodsRelatedItemsState = relatedItemsState)
            }

            GoodsSimilarEffect.Items.NextPage.Related.ScrolledToBottom -> state

            is GoodsSimilarEffect.Items.FdGoodsVisible,
            is GoodsSimilarEffect.Items.CustomQtyClick,
            -> state

            is GoodsSimilarEffect.Items.GoodsVisible -> {
                // Maps from a visibility key to analytics data for the items just seen.
                val currentVisible = effect.visibleItems

                // A fresh map is built on each effect. The old entries are put first and the new
                // ones after, so a repeated key takes its latest analytics value.
                val visibleItems = mutableMapOf<String, VisibleAnalytics>()
                // Only the current tab's map grows. The switch tab effects in the other reducer
                // decide which map that is.
                when (state.currentTab) {
                    CurrentTab.ALSO_BUY -> {
                        visibleItems.apply {
                            putAll(state.visibleAlsoBuy.items)
                            putAll(currentVisible)
                        }

                        state.copy(visibleAlsoBuy = VisibleItemsState(visibleItems))
                    }

                    CurrentTab.RELATED -> {
                        visibleItems.apply {
                            putAll(state.visibleRelated.items)
                            putAll(currentVisible)
                        }

                        state.copy(visibleRelated = VisibleItemsState(visibleItems))
                    }
                }
            }
        }
    }
}
