package com.torletor.kmp.receivemethod.data

@Suppress("EnumEntryName")
enum class DeliveryType {
    delivery,
    pickup,
    shop;

    @get:JvmName("getIsDelivery")
    val isDelivery: Boolean
        get() = this == delivery

    fun isDelivery() = isDelivery

    @get:JvmName("getIsPickup")
    val isPickup: Boolean
        get() = this == pickup

    fun isPickup() = isPickup

    @get:JvmName("getIsShop")
    val isShop: Boolean
        get() = this == shop

    fun isShop() = isShop

    @get:JvmName("getIsPickupOrShop")
    val isPickupOrShop: Boolean
        get() = this == pickup || this == shop

    fun isPickupOrShop() = isPickupOrShop

    fun isB2B() = false

    companion object
}
