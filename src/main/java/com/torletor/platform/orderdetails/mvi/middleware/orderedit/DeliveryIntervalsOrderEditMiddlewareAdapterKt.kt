/*
 * Holds the ORDER_DETAILS source that the interval adapter passes on each repository call.
 */
@file:JvmName("DeliveryIntervalsOrderEditMiddlewareAdapterKt")

package com.torletor.platform.orderdetails.mvi.middleware.orderedit

import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalArguments

val DELIVERY_INTERVAL_SOURCE = DeliveryIntervalArguments.Source.ORDER_DETAILS
