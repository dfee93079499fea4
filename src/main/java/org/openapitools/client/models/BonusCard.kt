/*
 * Models a bonus card for kotlinx.serialization, with nested enums whose entries serialize as the
 * strings given in their SerialName.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When decoding, cardCode and cardNumber must be present; cardType and cardStatus become null if
 * their keys are missing.
 */
@Serializable

data class BonusCard (

    @SerialName(value = "cardCode") val cardCode: kotlin.String,

    @SerialName(value = "cardNumber") val cardNumber: kotlin.String,

    @SerialName(value = "cardType") val cardType: BonusCard.CardType? = null,

    @SerialName(value = "cardStatus") val cardStatus: BonusCard.CardStatus? = null

) {

    /**
    * Values: NEWREGULAR,REGULAR,COBRANDED,PRO,LOYALTY
    */
    @Serializable
    enum class CardType(val value: kotlin.String){
        @SerialName(value = "newregular") NEWREGULAR("newregular"),
        @SerialName(value = "regular") REGULAR("regular"),
        @SerialName(value = "cobranded") COBRANDED("cobranded"),
        @SerialName(value = "pro") PRO("pro"),
        @SerialName(value = "loyalty") LOYALTY("loyalty");
    }

    /**
    * Values: ACTIVE,IN_ACTIVE
    */
    @Serializable
    enum class CardStatus(val value: kotlin.String){
        @SerialName(value = "active") ACTIVE("active"),
        /**
         * The wire string "inActive" differs from the constant name IN_ACTIVE, so match on value
         * rather than name.
         */
        @SerialName(value = "inActive") IN_ACTIVE("inActive");
    }

}
