/*
 * Reduces every new products carousel effect. It loads the first page of goods, resets the
 * carousel on failure, forwards Pagination effects to NewProductsCarouselPaginationReducer and
 * records which goods each carousel has shown. Fetched builds the carousel and the goods item list
 * from the effect alone, and the pagination reducer then appends to those same lists, so a new
 * Fetched discards any pages loaded before it. Visibility is kept per widget name in a separate
 * map that only ClearVisibleCarouselItems empties.
 */
package com.lansatec.clubs.appdiscovery.mvi.reducer.widgets

import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubEffect
import com.lansatec.clubs.appdiscovery.mvi.AppDiscoveryClubState
import com.lansatec.clubs.appdiscovery.mvi.substates.NewProductsCarouselState
import com.lansatec.clubs.appdiscovery.mvi.substates.getEmptyGoodsWidget
import com.torletor.platform.cart.LocalGoodsUtils
import com.torletor.platform.cms.constructor.entity.getNextPageLoadingItemTypeByCounts

internal class NewProductsCarouselReducer : (
    AppDiscoveryClubEffect.Widgets.NewProductsCarousel,
    AppDiscoveryClubState
) -> AppDiscoveryClubState {

    override fun invoke(
        effect: AppDiscoveryClubEffect.Widgets.NewProductsCarousel,
        state: AppDiscoveryClubState
    ): AppDiscoveryClubState {
        val visibleCarouselItemsState = state.visibleCarouselItemsState
        val widget = state.newProductsCarouselState.widget

        return when (effect) {
            is AppDiscoveryClubEffect.Widgets.NewProductsCarousel.FetchById -> state

            AppDiscoveryClubEffect.Widgets.NewProductsCarousel.FailedById,
            AppDiscoveryClubEffect.Widgets.NewProductsCarousel.NotFound -> {
                // Both cases store an empty goods widget and reset the other two fields to null
                // and false.
                state.copy(
                    newProductsCarouselState = NewProductsCarouselState(getEmptyGoodsWidget(), null, false)
                )
            }

            is AppDiscoveryClubEffect.Widgets.NewProductsCarousel.Fetched -> {
                val oldGoods = widget.goods
                val newWidget = effect.widget
                val newGoods = newWidget.goods
                // Fetched replaces the goods already in the widget, so a
                // repeated fetch does not add the same goods again.
                val newCombinedGoodsList = newGoods.toMutableList().toList()
                // Uses the same rule as pagination: true for an empty result or fewer than 24
                // goods, then stored as isEndReached. A first page of 24 gives false.
                val canLoadMore = newCombinedGoodsList.isEmpty() || newGoods.size < 24
                val localGoods = LinkedHashMap(state.goodsItemsState.localGoods)
                newGoods.map { it.goods }.forEach { LocalGoodsUtils.putByGoods(localGoods, it) }

                // Starts from the current widget so its other fields and pagination settings
                // survive, but the goods, the loaded count and the request flag come only from
                // this fetch.
                state.copy(
                    newProductsCarouselState = NewProductsCarouselState(
                        widget.copy(
                            relationId = newWidget.relationId,
                            goods = newCombinedGoodsList,
                            title = newWidget.title,
                            backgroundColor = newWidget.backgroundColor,
                            widgetName = newWidget.widgetName,
                            actionId = newWidget.actionId,
                            actionLink = newWidget.actionLink,
                            paginationState = widget.paginationState.copy(
                                isNextPageHasAlreadyBeenRequested = false,
                                loadedItemsCount = newCombinedGoodsList.size,
                                isEndReached = canLoadMore,
                                nextPageLoadingItemType = getNextPageLoadingItemTypeByCounts(canLoadMore),
                            )
                        ),
                        null,
                        false
                    ),
                    goodsItemsState = state.goodsItemsState.copy(
                        items = newCombinedGoodsList,
                        localGoods = localGoods
                    )
                )
            }

            is AppDiscoveryClubEffect.Widgets.NewProductsCarousel.Pagination -> {
                // Pagination effects go to the pagination reducer, which reads the widget and
                // paginationState that this reducer stored.
                NewProductsCarouselPaginationReducer(effect, state)
            }

            is AppDiscoveryClubEffect.Widgets.NewProductsCarousel.ClearVisibleCarouselItems -> {
                state.copy(
                    visibleCarouselItemsState = mapOf()
                )
            }

            is AppDiscoveryClubEffect.Widgets.NewProductsCarousel.ProductsCarouselItemsShown -> {
                val widgetId = effect.name
                val goods = effect.goods
                val visibleItems = mutableMapOf<String, Map<String, Boolean>>()
                val visibleGoodsStats = mutableMapOf<String, Boolean>()
                visibleItems.putAll(visibleCarouselItemsState)
                visibleGoodsStats.putAll(visibleCarouselItemsState[widgetId].orEmpty())
                // Goods shown earlier for this widget stay true and new ones are added, while
                // other widgets' entries are copied unchanged. From {A: {x}}, an effect for A with
                // y gives {A: {x, y}}, and a repeated good simply stays true.
                visibleGoodsStats.putAll(goods.associateWith { true })
                visibleItems[widgetId] = visibleGoodsStats

                state.copy(
                    visibleCarouselItemsState = visibleItems
                )
            }
        }
    }
}
