/*
 * Pairs a shared REST header with the buyer note body in the Head and Body envelope of a save-cart
 * request.
 */
package com.torletor.platform.cart.android.dto

import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderBuyerNoteSaveCartRequestDto(
    @SerialName("Head") val head: RestHeaderDto,
    @SerialName("Body") val body: OrderBuyerNoteSaveCartRequestBodyDto,
)
