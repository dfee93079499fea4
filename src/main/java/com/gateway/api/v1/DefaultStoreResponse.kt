/*
 * Serializable v1 response that carries a single alias string through kotlinx.serialization.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class DefaultStoreResponse(val alias: String)
