/*
 * Serializable catalog filters, split into three lists by kind: multicheckbox, checkbox and range.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class CatalogFilterResponse(
    val multicheckbox: List<CatalogMulticheckboxFilterResponse>,
    val checkbox: List<CatalogCheckboxFilterResponse>,
    val range: List<CatalogRangeFilterResponse>
)
