/*
 * Describes one FAQ content block: type must be present when decoding, while a missing image,
 * mobileImage or htmlContent becomes null.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class LandingFaqBlockItemInner (

    @SerialName(value = "type")
    val type: LandingFaqBlockItemInner.Type,

    @SerialName(value = "image")
    val image: kotlin.String? = null,

    @SerialName(value = "mobileImage")
    val mobileImage: kotlin.String? = null,

    @SerialName(value = "htmlContent")
    val htmlContent: kotlin.String? = null

) {

    /**
    * Values: IMAGE,TEXT_WITH_HIGHLIGHT
    */
    @Serializable
    enum class Type(val value: kotlin.String) {
        /**
         * Decoding matches these SerialName strings exactly, and type has no default, so any other
         * type string makes decoding fail.
         */
        @SerialName(value = "Image") IMAGE("Image"),
        @SerialName(value = "TextWithHighlight") TEXT_WITH_HIGHLIGHT("TextWithHighlight");

    }

}
