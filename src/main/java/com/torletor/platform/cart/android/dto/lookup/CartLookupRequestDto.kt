/*
 * Serializable envelope that pairs a RestHeaderDto under "Head" with the lookup body under "Body"
 * to form the whole request.
 */
package com.torletor.platform.cart.android.dto.lookup

import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CartLookupRequestDto(
    @SerialName("Head") val head: RestHeaderDto,
    @SerialName("Body") val body: CartLookupRequestBodyDto
)
