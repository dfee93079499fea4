/*
 * Models a bonus card for kotlinx.serialization; type and status are optional enums that fall back
 * to null when missing from the input.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BonusCard(
    val cardCode: String,
    val cardNumber: String,
    val cardType: CardType? = null,
    val cardStatus: CardStatus? = null
) {
    @Serializable
    enum class CardStatus(val value: String) {
        @SerialName("active") ACTIVE("active"),
        /**
         * The wire name is camel-cased "inActive".
         */
        @SerialName("inActive") IN_ACTIVE("inActive")
    }

    @Serializable
    enum class CardType(val value: String) {
        @SerialName("newregular") NEWREGULAR("newregular"),
        @SerialName("regular") REGULAR("regular"),
        @SerialName("cobranded") COBRANDED("cobranded"),
        @SerialName("pro") PRO("pro"),
        @SerialName("loyalty") LOYALTY("loyalty")
    }
}
