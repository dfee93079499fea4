/*
 * Bundles a receipt's title, URL string, ReceiptType and order creation date into one immutable
 * value.
 */
package com.torletor.platform.cart.android.receipt

import com.torletor.platform.cart.entity.ReceiptType

data class ReceiptDataViewState(
    val title: String,
    val receiptUrl: String,
    val receiptType: ReceiptType,
    val orderCreateDate: String,
)
