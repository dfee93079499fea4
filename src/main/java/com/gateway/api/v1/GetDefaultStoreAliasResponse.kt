/*
 * Serializable response carrying one required, non-null store alias string.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class GetDefaultStoreAliasResponse(
    val alias: String
)
