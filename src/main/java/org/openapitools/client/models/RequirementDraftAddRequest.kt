/*
 * Defines the JSON body for adding a requirement draft with kotlinx.serialization: card type,
 * name, phone and email are required, while company details and files are optional. Nested enums
 * map each constant to its lowercase wire string.
 */
package org.openapitools.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Encoding the files list needs a contextual serializer for java.io.File registered in the
 * serializers module.
 */
@Serializable

data class RequirementDraftAddRequest (

    @SerialName("type")
    val type: Type = Type.B2B,

    @SerialName("cardType")
    val cardType: CardType,

    @SerialName("fullName")
    val fullName: String,

    @SerialName("phone")
    val phone: String,

    @SerialName("email")
    val email: String,

    @SerialName("tkNumber")
    val tkNumber: Int? = null,

    @SerialName("inn")
    val inn: String? = null,

    @SerialName("kpp")
    val kpp: String? = null,

    @SerialName("companyName")
    val companyName: String? = null,

    @SerialName("files")
    val files: kotlin.collections.List<@Contextual java.io.File>? = null

) {

    @Serializable

    enum class Type(val value: kotlin.String) {
        @SerialName(value = "b2b") B2B("b2b"),
        @SerialName(value = "b2c") B2C("b2c");
    }


    @Serializable

    enum class CardType(val value: kotlin.String) {
        @SerialName(value = "plastic") PLASTIC("plastic"),
        /**
         * The wire value is "e-card", not the constant name.
         */
        @SerialName(value = "e-card") E_MINUS_CARD("e-card");
    }


}
