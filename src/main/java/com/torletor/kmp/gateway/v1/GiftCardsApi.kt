/*
 * Holds a serializable enum whose two constants carry the strings custom and individual, both as
 * SerialName and as value.
 */
package com.torletor.kmp.gateway.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class GiftCardsApi {

            @Serializable
        enum class GroupGetGiftCardsImages(val value: String) {
            @SerialName("custom") CUSTOM("custom"),

    @SerialName("individual") INDIVIDUAL("individual"),
        }
}
