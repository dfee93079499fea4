/*
 * Serializable order-search request that pairs the shared REST header with its body under the Head
 * and Body keys.
 */
package com.torletor.platform.cart.android.dto

import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class OrderSearchRequestDto(
    @SerialName("Head")
    val head: RestHeaderDto,
    @SerialName("Body")
    val body: OrderSearchRequestBodyDto,
) {
    /**
     * Offset and Type must always be supplied, while Count is nullable and may be left as null.
     */
    @Serializable
    internal data class OrderSearchRequestBodyDto(
        @SerialName("Offset")
        val offset: Int,
        @SerialName("Count")
        val count: Int?,
        @SerialName("Type")
        val type: String,
    )
}
