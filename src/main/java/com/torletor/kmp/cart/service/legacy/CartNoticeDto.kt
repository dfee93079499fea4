/*
 * Models one cart notice for kotlinx.serialization, mapping the capitalized JSON keys onto Kotlin
 * properties.
 */
package com.torletor.kmp.cart.service.legacy

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data is the only nullable property, so only that key can hold JSON null.
 */
@Serializable
data class CartNoticeDto(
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
