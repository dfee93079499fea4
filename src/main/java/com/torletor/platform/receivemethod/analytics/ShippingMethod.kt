package com.torletor.platform.receivemethod.analytics

/**
 * Each shipping mode carries a fixed escaped label in value, which confirmAddressContinue receives
 * through its ShippingMethod parameter.
 */
enum class ShippingMethod(val value: String) {
    DELIVERY("\u0414\u043e\u0441\u0442\u0430\u0432\u043a\u0430"),
    PICKUP_WITH_ECOMM("\u0421\u0430\u043c\u043e\u0432\u044b\u0432\u043e\u0437"),
    PICKUP_WITHOUT_ECOMM("\u041d\u0435\u0442 \u0441\u0430\u043c\u043e\u0432\u044b\u0432\u043e\u0437\u0430")
}
