/*
 * Serializable id, description and default-flag record; each field defaults to null, so absent
 * JSON keys decode as null.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable
data class OrderDetailResponseCancellationReasonListInner(
    val id: Int? = null,
    val description: String? = null,
    val isDefault: Boolean? = null
)
