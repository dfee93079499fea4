/*
 * Holds an order lookup result, where payment status, URL, id and sum may be null.
 */
package com.torletor.platform.cart.entity

import java.math.BigDecimal

data class LookupOrder(val paymentStatusCode: Int?, val paymentUrl: String?, val id: String?, val paySum: BigDecimal?, val deliveryIsNewInterval: String)
