/*
 * Holds one item's id, title, description, image string, a list of Long ids and an optional
 * relation id, read from JSON keys of the same names.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only relationId has a default (null), so it may be missing from the JSON; a missing key for any
 * other property makes decoding fail.
 */
@Serializable
data class ComboCarouselTypeWidgetItem (

    @SerialName(value = "id")
    val id: kotlin.Long,

    @SerialName(value = "title")
    val title: kotlin.String,

    @SerialName(value = "description")
    val description: kotlin.String,

    @SerialName(value = "image")
    val image: kotlin.String,

    @SerialName(value = "comboGoods")
    val comboGoods: kotlin.collections.List<kotlin.Long>,

    @SerialName(value = "relationId")
    val relationId: kotlin.Long? = null

)
