/*
 * Declares the effects for loading and paging the orders list as a sealed hierarchy under
 * OrdersHistoryEffect, so each one can be sent to the same store. First-page and next-page loading
 * each have their own nested set of request, result and error cases. Two more effects sit outside
 * both sets, one for forcing the current order id and one for a scroll to the top.
 */
package com.torletor.platform.orderhistory.mvi

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.cart.entity.order.OrderOfflineList
import com.torletor.platform.cart.entity.order.OrderWithRateAnimation
import com.torletor.platform.useraddress.data.StoreLegend

/**
 * Order list request effects
 */
sealed interface OrderListEffect : OrdersHistoryEffect {

    /*
    * Order list first page request flow
    * */
    sealed interface FirstPage : OrderListEffect {
        data object Request : FirstPage
        data object Requested : FirstPage
        data object Empty : FirstPage
        data class Loaded(
            val orders: List<OrderWithRateAnimation>,
            val isLastPage: Boolean,
            val offlineOrders: List<OrderOfflineList>,
            val storesLegend: List<StoreLegend>,
        ) : FirstPage
        data class RequestError(val error: BaseNetworkError) : FirstPage
    }

    /**
     * Order list next page request flow
     * */
    sealed interface NextPage : OrderListEffect {
        data object Request : NextPage
        /**
         * Holds only the orders and the last-page flag. Offline orders and the stores legend
         * arrive only with the first page.
         */
        data class Loaded(
            val orders: ArrayList<OrderWithRateAnimation>,
            val isLastPage: Boolean,
        ) : NextPage
        data class RequestError(val error: BaseNetworkError) : NextPage

        data object OnRetryClicked : NextPage
        data object ScrolledToBottom : NextPage
    }

    data class ForceChangeCurrentOrderId(val orderId: String) : OrderListEffect

    data object ItemsScrolledToTop : OrderListEffect
}
