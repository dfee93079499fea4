/*
 * Holds five string display settings for a catalog category as a kotlinx.serialization model, each
 * stored under a JSON key of the same name.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All properties are non-null and have no defaults, so decoding fails when any key is absent or
 * null.
 */
@Serializable

data class CatalogCategoryUI (

    @SerialName(value = "showType")
    val showType: kotlin.String,

    @SerialName(value = "backgroundColor")
    val backgroundColor: kotlin.String,

    @SerialName(value = "alignment")
    val alignment: kotlin.String,

    @SerialName(value = "openMode")
    val openMode: kotlin.String,

    @SerialName(value = "fontColor")
    val fontColor: kotlin.String

)
