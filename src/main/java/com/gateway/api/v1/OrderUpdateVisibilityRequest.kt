/*
 * Pairs an id with a hidden flag; decoding needs both.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class OrderUpdateVisibilityRequest(val id: String, val hidden: Boolean)
