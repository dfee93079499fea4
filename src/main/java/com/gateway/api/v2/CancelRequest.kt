/*
 * Both fields default to null and use their property names as JSON keys.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

@Serializable
data class CancelRequest(
    val cancellationId: Int? = null,
    val cancellationDescribe: String? = null,
)
