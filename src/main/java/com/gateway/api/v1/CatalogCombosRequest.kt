/*
 * Serializable request listing combos; limit and offset default to null when omitted.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CatalogCombosRequest (
    val combos: List<CatalogComboRequest>,
    val limit: Int? = null,
    val offset: Int? = null,
)
