/*
 * Holds four optional strings, thumbnail, medium, fullSize and mediumLossy, each serialized under
 * the key of the same name.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so keys absent from the input decode without error.
 */
@Serializable

data class UserSubscriptionImageLogoMobile (

    @SerialName(value = "thumbnail")
    val thumbnail: kotlin.String? = null,

    @SerialName(value = "medium")
    val medium: kotlin.String? = null,

    @SerialName(value = "fullSize")
    val fullSize: kotlin.String? = null,

    @SerialName(value = "mediumLossy")
    val mediumLossy: kotlin.String? = null

)
