/*
 * Describes a badge's modal as JSON, each property bound to a snake_case key.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding requires button_title; missing text or image_url become null.
 */
@Serializable

data class CatalogBadgeModal (

    @SerialName(value = "button_title")
    val buttonTitle: kotlin.String,

    @SerialName(value = "text")
    val text: kotlin.String? = null,

    @SerialName(value = "image_url")
    val imageUrl: kotlin.String? = null

)
