/*
 * One carousel entry: id, promocode, title and link under same-named JSON keys.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is required and non-null.
 */
@Serializable
data class PromocodeCarouselTypeWidgetItem(
    @SerialName("id") val id: Long,
    @SerialName("promocode") val promocode: String,
    @SerialName("title") val title: String,
    @SerialName("link") val link: String
)
