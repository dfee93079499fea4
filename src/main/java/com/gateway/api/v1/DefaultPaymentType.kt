/*
 * Serializable pair of type id and binding id; either field may be null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class DefaultPaymentType(
    val typeId: Int?,
    val bindingId: String?
)
