/*
 * Holds a text string and a Style for kotlinx.serialization; neither has a default, so JSON
 * missing either key fails to decode.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class IntervalsInfoPriceInfoItem (

    @SerialName("text")
    val text: kotlin.String,

    @SerialName("style")
    val style: Style

) {

    /**
     * Values: default,purple
     */
    @Serializable
    enum class Style(val value: kotlin.String) {
        /**
         * SerialName sets the JSON token; value repeats it for use in code.
         */
        @SerialName(value = "default") DEFAULT("default"),
        @SerialName(value = "purple") PURPLE("purple");
    }
}
