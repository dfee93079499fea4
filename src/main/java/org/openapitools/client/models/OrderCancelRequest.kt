/*
 * Cancel request with JSON keys Id, CancellationId and CancellationDescribe; the two nullable
 * fields have no defaults, so constructors must pass them.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrderCancelRequest(
    @SerialName("Id") val id: String,
    @SerialName("CancellationId") val cancellationId: Int?,
    @SerialName("CancellationDescribe") val cancellationDescribe: String?,
)
