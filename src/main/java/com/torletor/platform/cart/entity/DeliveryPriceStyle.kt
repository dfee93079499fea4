package com.torletor.platform.cart.entity

enum class DeliveryPriceStyle(val serverValue: String) {
    GRAY("gray"),
    BLUE("blue"),
    GREEN("green"),
    ORANGE("orange"),
    UNSPECIFIED("");

    companion object {
        fun byServerValue(serverValue: String?): DeliveryPriceStyle =
            entries.firstOrNull { it.serverValue == serverValue } ?: UNSPECIFIED
    }
}
