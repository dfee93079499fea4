/*
 * Serializable request body that holds a single promocode under the serialized name "Code".
 */
package com.torletor.platform.cart.android.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CartPromocodeAddRequestBodyDto(
    @SerialName("Code")
    val code: String,
)
