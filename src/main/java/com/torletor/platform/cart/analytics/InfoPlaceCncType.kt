package com.torletor.platform.cart.analytics

enum class InfoPlaceCncType {
    SHOWN,
    NO_INFO,
    ERROR;

    fun toAnalyticsNaming(): String = name.lowercase()
}
