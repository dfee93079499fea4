/*
 * Models a response holding only the "Head" header; the transient Unit body is skipped by
 * serialization and defaults to Unit.
 */
package com.torletor.platform.cart.android.dto

import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class EmptyResponseDto(
    @SerialName("Head")
    val head: RestHeaderDto,
    @Transient
    val body: Unit = Unit
)
