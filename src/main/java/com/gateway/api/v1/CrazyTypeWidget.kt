/*
 * Serializable relation id and name; neither field has a default, so decoding needs both.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CrazyTypeWidget(
    val relationId: Long,
    val name: String,
)
