package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param blockType 블록 타입
 * @param isForDesktop 데스크탑 공개 여부
 * @param isForMobile 모바일 공개 여부
 */
@Serializable


data class LandingTextWithImageBlock (

    val id: kotlin.String,

    /* 블록 타입 */
    val blockType: LandingTextWithImageBlock.BlockType,

    /* 데스크탑 공개 여부 */
    val isForDesktop: kotlin.Boolean,

    /* 모바일 공개 여부 */
    val isForMobile: kotlin.Boolean,

    val title: kotlin.String? = null,

    val subTitle: kotlin.String? = null,

    val image: kotlin.String? = null

) {

    /**
     * 블록 타입
     * Values: TEXT_ON_THE_LEFT,TEXT_ON_THE_RIGHT
     */

    @Serializable
    enum class BlockType(val value: kotlin.String) {
        /**
         * The SerialName string is what JSON carries, and value repeats it for non-serializer
         * code, so keep both identical. Any other string fails to decode.
         */
        @SerialName(value = "TextOnTheLeft") TEXT_ON_THE_LEFT("TextOnTheLeft"),
        @SerialName(value = "TextOnTheRight") TEXT_ON_THE_RIGHT("TextOnTheRight")
    }

}
