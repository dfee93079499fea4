/*
 * Helpers that name a DeliveryType or reduce it for interval requests.
 */
@file:JvmName("DeliveryTypeKt")

package com.torletor.platform.receivemethod.entity

import com.torletor.kmp.receivemethod.data.DeliveryType

/**
 * A null type yields "delivery".
 */
fun name(type: DeliveryType?): String =
    type?.name ?: "delivery"

/**
 * Types where isPickupOrShop() is true map to pickup, all others to delivery.
 */
fun DeliveryType.toIntervalRequestType(): DeliveryType =
    if (isPickupOrShop()) DeliveryType.pickup else DeliveryType.delivery
