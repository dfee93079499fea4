/*
 * Serializable record of operator, guid, count, status and type; kotlinx decoding requires every
 * field, since none has a default.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class EdoRequestsResponse(
    val operatorEDO: String,
    val guid: String,
    val count: Int,
    val status: String,
    val type: String,
)
