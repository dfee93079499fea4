/*
 * Serializable response with a PickupStore list and optional message, null when absent.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class PickupStoreRecentDeleteResponse(val result: List<PickupStore>, val message: String? = null)
