/*
 * Values that seed a new receipt screen's initial state in create.
 */
package com.torletor.kmp.receipt.mvi

import com.torletor.kmp.receipt.data.ReceiptType

data class ReceiptConfig(
    val receiptUrl: String,
    val receiptType: ReceiptType,
    val orderCreatedDate: String,
)
