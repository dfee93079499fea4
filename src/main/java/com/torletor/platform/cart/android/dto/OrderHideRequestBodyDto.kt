/*
 * Serializable payload pairing an "Id" string with a "Hidden" boolean, under those JSON keys.
 */
package com.torletor.platform.cart.android.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderHideRequestBodyDto(
    @SerialName("Id")
    val id: String,
    @SerialName("Hidden")
    val isHidden: Boolean
)
