/*
 * Drives next-page loading for the new products carousel and is called from
 * NewProductsCarouselReducer for Pagination effects. Request marks a page as requested, and
 * Success appends the page to the loaded goods and clears that mark. RequestError shows the error
 * item and OnRetry shows it loading again; each of these branches also stores the effect's
 * relationId. Success is the only branch that touches goodsItemsState: it replaces the item list
 * with the full carousel list and adds the new goods to the local goods map.
 */
package com.lansatec.clubs.appdiscovery.mvi.reducer.widgets

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubState
import com.torletor.platform.cart.LocalGoodsUtils
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.entity.getNextPageLoadingItemTypeByCounts

internal object NewProductsCarouselPaginationReducer : (
    AppDiscoveryClubEffect.Widgets.NewProductsCarousel.Pagination,
    AppDiscoveryClubState
) -> AppDiscoveryClubState {

    override fun invoke(
        effect: AppDiscoveryClubEffect.Widgets.NewProductsCarousel.Pagination,
        state: AppDiscoveryClubState
    ): AppDiscoveryClubState {
        val newProductsCarouselState = state.newProductsCarouselState

        return when (effect) {
            is AppDiscoveryClubEffect.Widgets.NewProductsCarousel.Pagination.ScrolledToEnd -> {
                state
            }

            is AppDiscoveryClubEffect.Widgets.NewProductsCarousel.Pagination.Request -> {
                val oldWidget = newProductsCarouselState.widget
                // Sets isNextPageHasAlreadyBeenRequested and keeps the goods. Success clears the
                // flag again, but RequestError and OnRetry leave it set.
                state.copy(
                    newProductsCarouselState = newProductsCarouselState.copy(
                        widget = oldWidget.copy(
                            relationId = effect.relationId,
                            paginationState = oldWidget.paginationState.copy(
                                isNextPageHasAlreadyBeenRequested = true
                            )
                        )
                    )
                )
            }

            is AppDiscoveryClubEffect.Widgets.NewProductsCarousel.Pagination.Success -> {
                val oldGoods = newProductsCarouselState.widget.goods
                val newWidget = effect.widget
                val newGoods = newWidget.goods
                // Old goods come first, then the new page, and duplicates are not removed: 24
                // loaded goods plus a page of 10 give 34.
                val newCombinedGoodsList = (oldGoods + newGoods).toMutableList().toList()
                // True when the combined list is empty or the page held fewer than 24 goods. The
                // value is written to isEndReached and also picks the next-page item type. A
                // 10-item page gives true; a full 24-item page after earlier goods gives false.
                val canLoadMore = newCombinedGoodsList.isEmpty() || newGoods.size < 24
                val oldWidget = newProductsCarouselState.widget
                // The local goods map is copied before the new goods are put in, so the map held
                // by the previous state is not changed.
                val localGoods = LinkedHashMap(state.goodsItemsState.localGoods)
                newGoods.map { it.goods }.forEach { LocalGoodsUtils.putByGoods(localGoods, it) }

                state.copy(
                    newProductsCarouselState = newProductsCarouselState.copy(
                        widget = newProductsCarouselState.widget.copy(
                            relationId = effect.relationId,
                            goods = newCombinedGoodsList,
                            title = newWidget.title,
                            backgroundColor = newWidget.backgroundColor,
                            widgetName = newWidget.widgetName,
                            actionId = newWidget.actionId,
                            actionLink = newWidget.actionLink,
                            paginationState = oldWidget.paginationState.copy(
                                isNextPageHasAlreadyBeenRequested = false,
                                loadedItemsCount = newCombinedGoodsList.size,
                                isEndReached = canLoadMore,
                                nextPageLoadingItemType = getNextPageLoadingItemTypeByCounts(canLoadMore),
                            )
                        )
                    ),
                    goodsItemsState = state.goodsItemsState.copy(
                        items = newCombinedGoodsList,
                        localGoods = localGoods
                    )
                )
            }

            is AppDiscoveryClubEffect.Widgets.NewProductsCarousel.Pagination.RequestError -> {
                val oldWidget = newProductsCarouselState.widget

                // Shows the error item in its not-loading form; isNextPageHasAlreadyBeenRequested
                // is not reset here.
                state.copy(
                    newProductsCarouselState = newProductsCarouselState.copy(
                        widget = oldWidget.copy(
                            relationId = effect.relationId,
                            paginationState = oldWidget.paginationState.copy(
                                nextPageLoadingItemType = CmsConstructorWidget.NextPageLoadingItemType.Error(
                                    isLoading = false
                                )
                            )
                        )
                    )
                )
            }

            is AppDiscoveryClubEffect.Widgets.NewProductsCarousel.Pagination.OnRetry -> {
                val oldWidget = newProductsCarouselState.widget

                // Switches the same error item to its loading form until a Success or RequestError
                // effect replaces it.
                state.copy(
                    newProductsCarouselState = newProductsCarouselState.copy(
                        widget = oldWidget.copy(
                            relationId = effect.relationId,
                            paginationState = oldWidget.paginationState.copy(
                                nextPageLoadingItemType = CmsConstructorWidget.NextPageLoadingItemType.Error(
                                    isLoading = true
                                )
                            )
                        )
                    )
                )
            }
        }
    }
}
