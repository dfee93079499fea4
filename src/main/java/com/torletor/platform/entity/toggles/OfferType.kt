package com.torletor.platform.entity.toggles

enum class OfferType(val value: String) {
    ALL("all"),
    DELIVERY("delivery"),
    PICKUP("pickup"),
}
