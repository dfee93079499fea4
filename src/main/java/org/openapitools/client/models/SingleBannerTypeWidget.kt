/*
 * Holds one banner widget's data as a record that kotlinx.serialization converts to and from JSON,
 * using the same key names as the property names.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property lacks a default, so decoding needs each key present; storeId alone may be null.
 */
@Serializable
data class SingleBannerTypeWidget (
    @SerialName("relationId") val relationId: Long,
    @SerialName("name") val name: String,
    @SerialName("canBeHidden") val canBeHidden: Boolean,
    @SerialName("link") val link: String,
    @SerialName("images") val images: List<ImageWithPlatformFull>,
    @SerialName("storeId") val storeId: List<Long>?,
    @SerialName("markingToken") val markingToken: String,
    @SerialName("markingAdvertiser") val markingAdvertiser: String
)
