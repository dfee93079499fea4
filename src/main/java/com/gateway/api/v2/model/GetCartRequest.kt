/*
 * Serializable request body that carries one key string, used to fetch a cart.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable
data class GetCartRequest(val key: String)
