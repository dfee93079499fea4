/*
 * One negative reason with id, name and visibility flag, all required when decoding.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class NegativeReasonsResponseReasonsInner (
    val id: kotlin.Int,
    val name: kotlin.String,
    val visible: kotlin.Boolean
)
