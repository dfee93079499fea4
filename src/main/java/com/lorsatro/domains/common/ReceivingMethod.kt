package com.lorsatro.domains.common

enum class ReceivingMethod {
    delivery,
    pickup,
    SHOP;

    override fun toString(): String = name.lowercase()
}
