/*
 * Decodes a set-address response, keeping only the "Head" header; the transient body is never read
 * from JSON and stays null.
 */
package com.torletor.platform.receivemethod.dto.select

import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
internal data class SetUserAddressResponseDto(

    @SerialName("Head")
    val head: RestHeaderDto,

    @Transient
    val body: Any? = null,
)
