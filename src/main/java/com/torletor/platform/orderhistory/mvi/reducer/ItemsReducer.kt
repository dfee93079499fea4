/*
 * Reduces order-list effects into a new OrdersHistoryState by copying the nested list state rather
 * than mutating it. First-page effects replace the item list, and next-page effects append to it.
 * Both kinds drive the loading flags and the trailing loader item. Each loaded page goes through
 * filterOrders and is de-duplicated by order id before it reaches items, while
 * updateNoProductItems receives the raw loaded orders. A Requested first page sets
 * needScrollItemsToTop, which stays set until an ItemsScrolledToTop effect clears it.
 */
package com.torletor.platform.orderhistory.mvi.reducer

import com.torletor.platform.cart.entity.order.OrderStatusCode
import com.torletor.platform.cart.entity.order.OrderWithRateAnimation
import com.torletor.platform.cart.entity.order.getStateOrStatusCode
import com.torletor.platform.cart.entity.order.isPickup
import com.torletor.platform.orderhistory.mvi.NextPageLoadingItemType
import com.torletor.platform.orderhistory.mvi.OrderListEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState
import com.torletor.platform.orderhistory.mvi.updateNoProductItems

/**
 * Can be called as a plain function: invoke takes the effect first and the current state second
 * and returns the next state.
 */
internal object ItemsReducer : (OrderListEffect, OrdersHistoryState) -> OrdersHistoryState {

    /**
     * A loaded page of exactly this many orders is taken to mean more may follow, so the loader
     * footer is shown.
     */
    private const val PAGE_SIZE = 10

    // Drops pickup orders whose status is DELIVERING
    fun filterOrders(list: List<OrderWithRateAnimation>): ArrayList<OrderWithRateAnimation> {
        // Builds a new list in input order, so the caller's list is never modified.
        val result = ArrayList<OrderWithRateAnimation>()
        list.forEach {
            val state = it.order.getStateOrStatusCode()
            // A pickup order in DELIVERING is skipped, while a courier order in DELIVERING or a
            // pickup order in any other status is added.
            if (!(it.order.deliveryIntervalType.isPickup && state == OrderStatusCode.DELIVERING)) {
                result.add(it)
            }
        }
        return result
    }

    /**
     * Every branch returns a copied state, except ScrolledToBottom, which returns the state
     * unchanged.
     */
    override fun invoke(effect: OrderListEffect, state: OrdersHistoryState): OrdersHistoryState = when (effect) {
        is OrderListEffect.FirstPage -> {
            when (effect) {
                // Sets only the loading flag, so the old items stay in place until Loaded or Empty
                // replaces them.
                OrderListEffect.FirstPage.Request -> state.copy(
                    listState = state.listState.copy(
                        ordersItemsState = state.listState.ordersItemsState.copy(
                            isFirstPageLoading = true,
                        )
                    )
                )
                is OrderListEffect.FirstPage.Requested -> state.copy(
                    listState = state.listState.copy(
                        ordersItemsState = state.listState.ordersItemsState.copy(
                            needScrollItemsToTop = true,
                        )
                    )
                )
                is OrderListEffect.FirstPage.Loaded -> {
                    // The raw page is kept beside the filtered list because the footer check,
                    // loadedItemsCount and updateNoProductItems all use the unfiltered orders.
                    val loadedOrders = effect.orders
                    val orders = filterOrders(effect.orders)
                        .distinctBy { it.order.id }

                    // Counted before filtering: a page of 10 orders with two pickup orders dropped
                    // shows 8 items but reports 10 loaded, and the footer still appears.
                    val total: Int = loadedOrders.size
                    // Clears any commonError left by an earlier RequestError.
                    state.copy(
                        listState = state.listState.copy(
                            ordersItemsState = state.listState.ordersItemsState.copy(
                                isFirstPageLoading = false,
                                nextPageLoadingItemType = if (loadedOrders.size == PAGE_SIZE) {
                                    // The footer depends only on the raw page size and not on
                                    // effect.isLastPage: 10 orders show the loader, and 9 or fewer
                                    // remove it.
                                    NextPageLoadingItemType.Loading
                                } else {
                                    null
                                },
                                items = orders,
                                loadedItemsCount = total,
                                isLastPage = effect.isLastPage,
                                offlineItems = effect.offlineOrders.distinctBy { it.orderOfflineList.id }
                            ),
                            commonError = null,
                            storesLegend = effect.storesLegend,
                        ),
                        editState = state.editState.copy(
                            editableOrderDataState = state.updateNoProductItems(loadedOrders)
                        )
                    )
                }
                is OrderListEffect.FirstPage.RequestError -> state.copy(
                    listState = state.listState.copy(
                        ordersItemsState = state.listState.ordersItemsState.copy(
                            isFirstPageLoading = false,
                        ),
                        commonError = effect.error,
                    )
                )
                // Only items are cleared. Total, isLastPage, nextPageLoadingItemType and offline items
                // keep their previous values.
                OrderListEffect.FirstPage.Empty -> state.copy(
                    listState = state.listState.copy(
                        ordersItemsState = state.listState.ordersItemsState.copy(
                            isFirstPageLoading = false,
                            items = emptyList(),
                        )
                    )
                )
            }
        }
        is OrderListEffect.NextPage -> {
            when (effect) {
                // Reaching the bottom changes nothing here; the next-page flag is set only when a
                // Request effect arrives.
                OrderListEffect.NextPage.ScrolledToBottom -> state
                is OrderListEffect.NextPage.Loaded -> {
                    val loadedOrders = effect.orders
                    // Ids already shown, so that a page overlapping the previous one adds no
                    // duplicates.
                    val ids = state.listState.ordersItemsState.items.map { it.order.id }.toSet()
                    // Drops pickup deliveries, then already-known ids, then repeats within the
                    // page. For example, existing ids {1,2} and a page with ids [2,3,3] add only
                    // [3].
                    val orders = filterOrders(effect.orders)
                        .asSequence()
                        .filterNot { it.order.id in ids }
                        .distinctBy { it.order.id }
                        .toList()

                    val concatenatedOrders = state.listState.ordersItemsState.items + orders
                    // Unlike the first page, loadedItemsCount here is the count of visible items
                    // after filtering, not the number of orders received.
                    val total = concatenatedOrders.size

                    state.copy(
                        listState = state.listState.copy(
                            ordersItemsState = state.listState.ordersItemsState.copy(
                                isNextPageLoading = false,
                                nextPageLoadingItemType = if (loadedOrders.size == PAGE_SIZE) {
                                    // Same rule as the first page: a full raw page of 10 keeps the
                                    // loader, and a shorter page removes it.
                                    NextPageLoadingItemType.Loading
                                } else {
                                    null
                                },
                                items = concatenatedOrders,
                                loadedItemsCount = total,
                                isLastPage = effect.isLastPage,
                            ),
                        ),
                        editState = state.editState.copy(
                            editableOrderDataState = state.updateNoProductItems(loadedOrders)
                        )
                    )
                }
                is OrderListEffect.NextPage.RequestError -> state.copy(
                    listState = state.listState.copy(
                        ordersItemsState = state.listState.ordersItemsState.copy(
                            nextPageLoadingItemType = NextPageLoadingItemType.Error(isLoading = false),
                        )
                    )
                )
                // Retry only switches the error footer to its loading form; isNextPageLoading is
                // left as it was.
                OrderListEffect.NextPage.OnRetryClicked -> state.copy(
                    listState = state.listState.copy(
                        ordersItemsState = state.listState.ordersItemsState.copy(
                            nextPageLoadingItemType = NextPageLoadingItemType.Error(isLoading = true),
                        )
                    )
                )
                // Marks a next-page fetch as running and leaves the footer type unchanged.
                OrderListEffect.NextPage.Request -> state.copy(
                    listState = state.listState.copy(
                        ordersItemsState = state.listState.ordersItemsState.copy(
                            isNextPageLoading = true
                        )
                    )
                )
            }
        }
        is OrderListEffect.ItemsScrolledToTop -> state.copy(
            listState = state.listState.copy(
                ordersItemsState = state.listState.ordersItemsState.copy(
                    needScrollItemsToTop = false,
                )
            )
        )
        is OrderListEffect.ForceChangeCurrentOrderId -> state.copy(
            lastSelectedOrderId = effect.orderId,
        )
    }
}
