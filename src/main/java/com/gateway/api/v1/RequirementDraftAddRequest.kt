/*
 * Describes the kotlinx.serialization JSON body for adding a requirement draft: contact fields are
 * mandatory, company and file fields may be omitted, and two enums fix the allowed type and card
 * values.
 */
package com.gateway.api.v1

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RequirementDraftAddRequest(
    @Required
    val type: Type = Type.B2B,
    @SerialName(value = "cardType")
    val cardType: CardType,
    @SerialName(value = "fullName")
    val fullName: String,
    val phone: String,
    val email: String,
    @SerialName(value = "tkNumber")
    val tkNumber: Int? = null,
    val inn: String? = null,
    val kpp: String? = null,
    @SerialName(value = "companyName")
    val companyName: String? = null,
    val files: List<ByteArray>? = null
) {
    @Serializable
    enum class Type(val value: String) {
        @SerialName(value = "b2b")
        B2B("b2b"),
        @SerialName(value = "b2c")
        B2C("b2c")
    }

    @Serializable
    enum class CardType(val value: String) {
        /**
         * Each value repeats its SerialName string, so change both together.
         */
        @SerialName(value = "plastic")
        PLASTIC("plastic"),
        @SerialName(value = "e-card")
        E_CARD("e-card")
    }
}
