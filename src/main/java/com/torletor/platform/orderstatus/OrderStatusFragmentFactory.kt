/*
 * Builds an order status fragment from its arguments; the navigator calls it.
 */
package com.torletor.platform.orderstatus

interface OrderStatusFragmentFactory {
    fun create(arguments: OrderStatusArguments): OrderStatusFragment
}
