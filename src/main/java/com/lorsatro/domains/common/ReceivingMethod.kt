package com.lorsatro.domains.common

enum class ReceivingMethod {
    DELIVERY,
    PICKUP,
    SHOP;

    override fun toString(): String = name.lowercase()
}
