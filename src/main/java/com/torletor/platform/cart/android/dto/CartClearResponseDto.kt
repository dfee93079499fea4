/*
 * Response model that reads only the Head header and ignores any body.
 */
package com.torletor.platform.cart.android.dto

import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The transient body needs its default and is never serialized, so it always holds Unit.
 */
@Serializable
data class CartClearResponseDto(
    @SerialName("Head")
    val head: RestHeaderDto,
    @Transient
    val body: Unit = Unit,
)
