/*
 * Wraps the order body in a Head/Body envelope alongside a RestHeaderDto header.
 */
package com.torletor.platform.cart.android.dto

import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both parts are required at construction.
 */
@Serializable
data class OrderAddRequestDto(
    @SerialName("Head")
    val head: RestHeaderDto,
    @SerialName("Body")
    val body: OrderAddRequestBodyDto
)
