/*
 * Serializable request body listing place ids; category and search token are optional and default
 * to null when omitted.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class PlacesWidgetsRequest(
    val placeIds: List<String>,
    val categoryId: String? = null,
    val searchToken: String? = null,
)
