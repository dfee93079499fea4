/*
 * Pairs display text with a style, serialized as a lowercase name.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class IntervalsInfoPriceInfoItem(
    val text: String,
    val style: Style,
) {
    @Serializable
    enum class Style(val value: String) {
        /**
         * SerialName sets the JSON form; value repeats it.
         */
        @SerialName("default") DEFAULT("default"),
        @SerialName("purple") PURPLE("purple"),
    }
}
