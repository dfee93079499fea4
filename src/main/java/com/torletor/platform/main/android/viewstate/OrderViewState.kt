/*
 * Holds the display fields for one order row; its status code may be null.
 */
package com.torletor.platform.main.android.viewstate

import com.torletor.platform.entity.cart.OrderStateCode

data class OrderViewState(
    val id: String,
    val title: String,
    val subTitle: String,
    val orderStatusCode: OrderStateCode?
)
