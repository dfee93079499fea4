/*
 * Fixes the orders-history source passed with every repository call.
 */
package com.torletor.platform.orderhistory.mvi.middleware.edit.order

import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalArguments

internal val DELIVERY_INTERVAL_SOURCE = DeliveryIntervalArguments.Source.ORDERS_HISTORY
