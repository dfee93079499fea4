/*
 * Pairs a RestHeaderDto with the synced interval body under the JSON keys Head and Body.
 */
package com.torletor.platform.cart.android.dto

import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so both must be supplied.
 */
@Serializable
data class DeliveryIntervalSyncedRequestDto(
    @SerialName("Head")
    val head: RestHeaderDto,
    @SerialName("Body")
    val body: DeliveryIntervalSyncedRequestBodyDto,
)
