package com.torletor.platform.cart.analytics

enum class PurchaseModeAnalytics {
    NOT_PAY
}
