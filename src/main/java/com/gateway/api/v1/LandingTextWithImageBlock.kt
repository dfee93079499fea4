/*
 * Holds one landing-page block for kotlinx.serialization: an id, a layout type, desktop and mobile
 * flags, and optional title, subtitle and image that default to null when absent.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LandingTextWithImageBlock(
    val id: String,
    val blockType: BlockType,
    val isForDesktop: Boolean,
    val isForMobile: Boolean,
    val title: String? = null,
    val subTitle: String? = null,
    val image: String? = null,
) {
    @Serializable
    enum class BlockType(val value: String) {
        /**
         * SerialName keeps the encoded string equal to value, so renaming a constant leaves the
         * JSON unchanged.
         */
        @SerialName("TextOnTheLeft")
        TEXT_ON_THE_LEFT(value = "TextOnTheLeft"),

        @SerialName("TextOnTheRight")
        TEXT_ON_THE_RIGHT(value = "TextOnTheRight")
    }
}
