package com.torletor.platform.cart.entity

enum class DeliveryPriceStyle(val serverValue: String) {
    BLUE("blue"),
    GREEN("green"),
    ORANGE("orange"),
    GRAY("gray"),
    UNSPECIFIED("");

    companion object {
        fun byServerValue(serverValue: String?): DeliveryPriceStyle =
            entries.firstOrNull { it.serverValue == serverValue } ?: UNSPECIFIED
    }
}
