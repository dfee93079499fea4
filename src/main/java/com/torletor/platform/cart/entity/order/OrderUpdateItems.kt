/*
 * Carries an update status, an optional generated Order model and the previous total sum.
 */
package com.torletor.platform.cart.entity.order

data class OrderUpdateItems(
    val status: String,
    val orderList: org.openapitools.client.models.Order?,
    val previousOrderTotalSum: Double?
)
