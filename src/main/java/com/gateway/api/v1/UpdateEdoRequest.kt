/*
 * Serializable request whose three fields are optional and decode to null when absent.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class UpdateEdoRequest(
    val operatorEDO: String? = null,
    val guid: String? = null,
    val recact: Boolean? = null,
)
