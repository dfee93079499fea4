package com.torletor.kmp.receipt.data

enum class ReceiptType {
    PAYMENT,
    REFUND,
}
