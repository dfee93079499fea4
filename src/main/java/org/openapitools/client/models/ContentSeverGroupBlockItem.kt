/*
 * A kotlinx.serialization model for one item of a content group block: an optional type tag plus
 * optional text, link, HTML and desktop or mobile image fields. Every field defaults to null, so
 * any of them may be absent when decoding. The nested enum maps each type string to a constant
 * through @SerialName and keeps the same string in value.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ContentSeverGroupBlockItem(
    val type: Type? = null,
    val text: String? = null,
    val url: String? = null,
    val htmlContent: String? = null,
    val image: String? = null,
    val mobileImage: String? = null,
) {
    @Serializable
    enum class Type(val value: String) {
        @SerialName(value = "firstButton")
        firstButton("firstButton"),

        @SerialName(value = "secondButton")
        secondButton("secondButton"),

        @SerialName(value = "thirdButton")
        thirdButton("thirdButton"),

        @SerialName(value = "topTextBlock")
        topTextBlock("topTextBlock"),

        @SerialName(value = "bottomTextBlock")
        bottomTextBlock("bottomTextBlock"),

        @SerialName(value = "footerTextBlock")
        footerTextBlock("footerTextBlock"),

        @SerialName(value = "acceptText")
        acceptText("acceptText"),

        @SerialName(value = "leftLogoImage")
        leftLogoImage("leftLogoImage"),

        @SerialName(value = "rightLogoImage")
        rightLogoImage("rightLogoImage"),

        @SerialName(value = "backgroundImage")
        backgroundImage("backgroundImage"),
    }
}
