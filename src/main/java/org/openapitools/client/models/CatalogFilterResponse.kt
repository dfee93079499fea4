/*
 * Groups catalog filters by kind into three lists, each read from and written to the same-named
 * JSON key by kotlinx.serialization.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * None of the lists is nullable or has a default, so decoding fails if any key is missing or null;
 * an empty JSON array decodes to an empty list.
 */
@Serializable
data class CatalogFilterResponse(
    @SerialName(value = "multicheckbox")
    val multicheckbox: List<CatalogMulticheckboxFilterResponse>,
    @SerialName(value = "checkbox")
    val checkbox: List<CatalogCheckboxFilterResponse>,
    @SerialName(value = "range")
    val range: List<CatalogRangeFilterResponse>
)
