/*
 * Holds the decoded JSON reply to adding a promo code: a header under the key Head and a body
 * under the key Body.
 */
package com.torletor.platform.cart.android.dto

import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CartPromocodeAddResponseDto(
    @SerialName("Head")
    val head: RestHeaderDto,
    @SerialName("Body")
    val body: CartPromocodeAddResponseBodyDto,
) {

    /**
     * Description may be missing from the JSON, while the Code and Message keys must be present
     * even though their values may be null.
     */
    @Serializable
    data class CartPromocodeAddResponseBodyDto(
        @SerialName("Code")
        val code: String?,
        @SerialName("Message")
        val message: String?,
        @SerialName("Description")
        val description: String? = null,
    )
}
