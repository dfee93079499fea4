/*
 * Wraps a list of catalog combos as one serializable response body.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CatalogCombosResponse(
    val combos: List<CatalogComboResponse>
)
