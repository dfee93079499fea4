/*
 * Serializable JSON model of one multi-checkbox catalog filter. Its field names are fixed by the
 * SerialName annotations, and its options are held as a list of
 * CatalogMulticheckboxFilterResponseValuesInner items.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key "values" maps to propertyValues. Because attributeId has no default, its key must
 * be present when decoding, though its value may be null.
 */
@Serializable
data class CatalogMulticheckboxFilterResponse(

    @SerialName(value = "key")
    val key: kotlin.String,

    @SerialName(value = "name")
    val name: kotlin.String,

    @SerialName(value = "slug")
    val slug: kotlin.String,

    @SerialName(value = "total")
    val total: kotlin.Int,

    @SerialName(value = "position")
    val position: kotlin.Int,

    @SerialName(value = "attributeId")
    val attributeId: kotlin.Int?,

    @SerialName(value = "values")
    val propertyValues: kotlin.collections.List<CatalogMulticheckboxFilterResponseValuesInner>
)
