/*
 * Order editing flag and optional order id, initially not editing with null.
 */
package com.torletor.platform.startpage.startpage.mvi

data class OrderState(
    val isOrderEditing: Boolean,
    val orderId: String?
)
