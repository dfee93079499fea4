/*
 * Serializable response holding a single result string, keyed by the property name "result".
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class DeleteResponse(
    val result: String
)
