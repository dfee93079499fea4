/*
 * Serializes the request to cancel a promo code, whose JSON carries only a header under the key
 * Head.
 */
package com.torletor.platform.cart.android.dto

import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CartPromocodeCancelRequestDto(
    @SerialName("Head")
    val head: RestHeaderDto,
)
