/*
 * Serializable record whose four fields have no defaults, so decoding requires each one.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class StatusTypeWidget(
val relationId: Long,
val name: kotlin.String,
val statusType: kotlin.Int,
val text: kotlin.String
)
