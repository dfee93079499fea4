/*
 * Maps each ReceiptType to its title string resource id. Because the when is exhaustive, every new
 * type needs a branch here.
 */
package com.torletor.platform.cart.android.common.utils

import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.entity.ReceiptType

fun ReceiptType.getTitleByReceiptType() = when (this) {
    ReceiptType.PAYMENT -> R.string.lp_cart_orders_receipt_payment_title
    ReceiptType.REFUND -> R.string.lp_cart_orders_receipt_refund_title
}
