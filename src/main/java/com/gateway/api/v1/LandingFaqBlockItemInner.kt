/*
 * Serializable FAQ content block: a required type, plus image, mobile image and HTML fields that
 * decode as null when absent.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class LandingFaqBlockItemInner(
    public val type: Type,
    public val image: String? = null,
    public val mobileImage: String? = null,
    public val htmlContent: String? = null,
) {
    @Serializable
    public enum class Type(
        public val value: String,
    ) {
        /**
         * SerialName sets the encoded name, so renaming a constant leaves the wire format
         * unchanged; value holds the same string.
         */
        @SerialName(value = "Image")
        IMAGE("Image"),
        @SerialName(value = "TextWithHighlight")
        TEXT_WITH_HIGHLIGHT("TextWithHighlight"),
    }
}
