/*
 * Serializable record pairing a Long id with a list of CatalogItemMulticardAttribute values.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CatalogItemMulticard(
    val id: Long,
    val attributes: List<CatalogItemMulticardAttribute>
)
