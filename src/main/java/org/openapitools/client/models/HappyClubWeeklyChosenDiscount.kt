/*
 * Models one chosen weekly discount that kotlinx.serialization decodes from JSON, with each
 * property bound to the key in its SerialName.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default or a nullable type, so decoding fails if any key is missing or null.
 */
@Serializable
data class HappyClubWeeklyChosenDiscount (

    @SerialName(value = "isUsed")
    val isUsed: Boolean,

    @SerialName(value = "offerID")
    val offerID: String,

    @SerialName(value = "contentGuid")
    val contentGuid: String,

    @SerialName(value = "title")
    val title: String,

    @SerialName(value = "subtitle")
    val subtitle: String,

    @SerialName(value = "selectingStartDate")
    val selectingStartDate: String,

    @SerialName(value = "selectingEndDate")
    val selectingEndDate: String,

    @SerialName(value = "image")
    val image: String

)
