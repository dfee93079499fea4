/*
 * Request body for synced delivery intervals, serialized with the JSON keys given by SerialName.
 */
package com.torletor.platform.cart.android.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only deliveryStoreId has a default (null); the address id and interval type must be passed, even
 * when null.
 */
@Serializable
data class DeliveryIntervalSyncedRequestBodyDto(
    @SerialName("UserAddressId")
    val userAddressId: String?,
    @SerialName("DeliveryStoreId")
    val deliveryStoreId: String? = null,
    @SerialName("IntervalType")
    val intervalType: String?,
)
