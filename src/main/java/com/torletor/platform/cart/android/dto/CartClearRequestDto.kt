/*
 * Request body that carries nothing but a header, sent under the key Head.
 */
package com.torletor.platform.cart.android.dto

import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Internal, so only this module can build it.
 */
@Serializable
internal data class CartClearRequestDto(
    @SerialName("Head")
    val head: RestHeaderDto,
)
