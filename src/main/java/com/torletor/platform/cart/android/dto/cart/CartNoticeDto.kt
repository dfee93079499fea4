/*
 * Maps one cart notice from JSON keys Id, Class, Description, TypeId and Data; the JSON key Class
 * becomes exceptionClass.
 */
package com.torletor.platform.cart.android.dto.cart

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only data is nullable; the other four keys need non-null values to decode.
 */
@Serializable
public data class CartNoticeDto(
    @SerialName("Id")
    val id: String,
    @SerialName("Class")
    val exceptionClass: String,
    @SerialName("Description")
    val description: String,
    @SerialName("TypeId")
    val typeId: Int,
    @SerialName("Data")
    val data: CartNoticeDataDto?,
)
