/*
 * Maps one zone entry, read by kotlinx.serialization, from PascalCase JSON keys to Kotlin
 * properties, including a nested store and an optional delivery price.
 */
package com.torletor.platform.receivemethod.dto.modify

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so under default Json settings every key must be present; only the
 * nullable ones may hold null.
 */
@Serializable
internal data class ZoneItemDto(
    @SerialName("ZoneId")
    val id: Int,

    @SerialName("Name")
    val name: String,

    @SerialName("Description")
    val description: String,

    @SerialName("Type")
    val type: String,

    @SerialName("Time")
    val time: String,

    @SerialName("TimeDisplay")
    val timeDisplay: String,

    @SerialName("InfoModalTitle")
    val infoModalTitle: String?,

    @SerialName("InfoModalText")
    val infoModalText: String?,

    @SerialName("IsActive")
    val isActive: Boolean,

    @SerialName("IsSelected")
    val isSelected: Boolean,

    @SerialName("Store")
    val store: StoreDto,

    @SerialName("Icon")
    val icon: String?,

    @SerialName("Price")
    val price: Int?,

    @SerialName("DeliveryPrice")
    val deliveryPrice: DeliveryPrice?,
)
