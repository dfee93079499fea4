/*
 * An immutable row model holding a receipt's display title, link, type and order date.
 */
package com.torletor.platform.orderhistory.common.content

import com.torletor.platform.cart.entity.ReceiptType

data class ReceiptDataViewState(
    val title: String,
    val receiptUrl: String,
    val receiptType: ReceiptType,
    val orderCreateDate: String,
)
