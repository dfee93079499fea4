package com.torletor.platform.cart.deliverypriceinfo

import java.math.BigDecimal

sealed interface DeliveryTitlePrice {
    data object None : DeliveryTitlePrice
    data object Free : DeliveryTitlePrice
    data class Range(val endPrice: BigDecimal) : DeliveryTitlePrice
    data class Price(val value: BigDecimal) : DeliveryTitlePrice
}
