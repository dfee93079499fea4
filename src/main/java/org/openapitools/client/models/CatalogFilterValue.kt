/*
 * Holds one catalog filter value's id, text, slug, total and selected flag, each mapped to the
 * JSON key of the same name.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All five fields are required and non-nullable, so JSON that lacks any key or gives it null fails
 * to decode.
 */
@Serializable
data class CatalogFilterValue(
    @SerialName(value = "id")
    val id: Int,
    @SerialName(value = "value")
    val value: String,
    @SerialName(value = "slug")
    val slug: String,
    @SerialName(value = "total")
    val total: Int,
    @SerialName(value = "selected")
    val selected: Boolean
)
