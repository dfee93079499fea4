/*
 * Bundles a receipt's location, its type and the order creation date.
 */
package com.torletor.platform.cart.receipt

import com.torletor.platform.cart.entity.ReceiptType

data class ReceiptArguments(
    val receiptUrl: String,
    val receiptType: ReceiptType,
    val orderCreateDate: String
)
