/*
 * Groups three optional catalog filter lists; any list left out of the input deserializes as null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CatalogFilterRequest(
    val multicheckbox: List<CatalogMulticheckboxFilterRequest>? = null,
    val checkbox: List<CatalogCheckboxFilterRequest>? = null,
    val range: List<CatalogRangeFilterRequest>? = null,
)
