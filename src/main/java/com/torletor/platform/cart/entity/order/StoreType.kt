package com.torletor.platform.cart.entity.order

enum class StoreType {
    HYPERMARKET,
    SUPERMARKET,
    MARKET,
    LENTA_ECON,
    LENTA_365_PLUS,
    ALCOHOL_MARKET,
    FAMILY,
    ZOO;

    companion object {
        fun byServerValue(value: String?): StoreType = when (value?.storeFormatCode()) {
            "SM" -> SUPERMARKET
            "MM" -> MARKET
            "EC" -> LENTA_ECON
            "365" -> LENTA_365_PLUS
            "AL" -> ALCOHOL_MARKET
            "FA" -> FAMILY
            "ZO" -> ZOO
            else -> HYPERMARKET
        }
    }
}
