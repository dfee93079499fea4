package com.torletor.kmp.receivemethod.data

@Suppress("EnumEntryName")
enum class DeliveryType {
    delivery,
    pickup,
    shop;

    val isDelivery: Boolean
        get() = this == delivery

    val isPickup: Boolean
        get() = this == pickup

    val isShop: Boolean
        get() = this == shop

    val isPickupOrShop: Boolean
        get() = this == pickup || this == shop

    companion object
}
