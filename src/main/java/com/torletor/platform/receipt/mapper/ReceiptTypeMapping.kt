/*
 * Maps the shared data-layer receipt type onto the platform cart receipt type, PAYMENT to PAYMENT
 * and REFUND to REFUND.
 */
package com.torletor.platform.receipt.mapper

import com.torletor.platform.cart.entity.ReceiptType
import com.torletor.kmp.receipt.data.ReceiptType as DataReceiptType

fun DataReceiptType.toPlatform(): ReceiptType = when (this) {
    DataReceiptType.PAYMENT -> ReceiptType.PAYMENT
    DataReceiptType.REFUND -> ReceiptType.REFUND
}
