package com.torletor.kmp.cart.domain.analytics

enum class AddRemoveSource {
    CART,
    FAVORITES,
    PURCHASES,
}

fun AddRemoveSource.toAnalyticsSource(): String = when (this) {
    AddRemoveSource.CART -> "cart"
    AddRemoveSource.FAVORITES -> "favorites"
    AddRemoveSource.PURCHASES -> "purchases"
}
