/*
 * Pairs a shared RestHeaderDto with the pending-key body, so both are serialized together as one
 * object with Head and Body fields.
 */
package com.torletor.platform.cart.android.dto

import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResponseLookupRequestDto(
    @SerialName("Head")
    val head: RestHeaderDto,
    @SerialName("Body")
    val body: ResponseLookupRequestBodyDto,
)
