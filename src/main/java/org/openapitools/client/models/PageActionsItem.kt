/*
 * Holds one page entry for JSON decoding with kotlinx.serialization, with each key mapped by
 * SerialName to the property of the same name.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is non-nullable and has no default, so decoding throws if any key is missing or
 * null.
 */
@Serializable

data class PageActionsItem (

    @SerialName(value = "pageId") val pageId: kotlin.Long,

    @SerialName(value = "name") val name: kotlin.String,

    @SerialName(value = "slug") val slug: kotlin.String,

    @SerialName(value = "slugName") val slugName: kotlin.String,

    @SerialName(value = "images") val images: kotlin.collections.List<ImageWithPlatformFull>,

    @SerialName(value = "markingToken") val markingToken: kotlin.String,

    @SerialName(value = "markingAdvertiser") val markingAdvertiser: kotlin.String

)
