/*
 * Kotlinx-serializable record carrying just one integer id field.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CatalogRecommendContextItem(
    val id: Int,
)
