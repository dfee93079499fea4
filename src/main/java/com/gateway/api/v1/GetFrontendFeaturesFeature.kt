/*
 * Serializable feature entry pairing a string id with its list of string tags.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class GetFrontendFeaturesFeature (
    val id: kotlin.String,
    val tags: kotlin.collections.List<kotlin.String>
)
