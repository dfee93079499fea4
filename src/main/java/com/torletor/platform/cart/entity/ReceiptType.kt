package com.torletor.platform.cart.entity

enum class ReceiptType {
    PAYMENT,
    REFUND
}
