package com.torletor.platform.orderdetails

import com.torletor.platform.orderdetails.api.OrderDetailsArguments

interface OrderDetailsScreen {
    /**
     * Builds the fragment that displays the order described by these arguments.
     */
    fun create(orderDetailsArguments: OrderDetailsArguments): OrderDetailsFragment
}
