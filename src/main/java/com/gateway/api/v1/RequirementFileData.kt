/*
 * Serializable requirement file payload pairing generated organization and card models with a
 * sending type restricted by the nested enum to two serialized values.
 */
package com.gateway.api.v1

import org.openapitools.client.models.RequirementFileDataCardsInner
import org.openapitools.client.models.RequirementFileDataOrganization
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The three optional fields default to null, so decoding accepts input that omits them.
 */
@Serializable
data class RequirementFileData(
    val sendingType: SendingType,
    val organization: RequirementFileDataOrganization,
    val cards: List<RequirementFileDataCardsInner>,
    val ownerEmail: String? = null,
    val ownerPhone: String? = null,
    val limitationId: String? = null
) {
    /**
     * Values: archive,mailing
     */
    @Serializable
    enum class SendingType(val value: String) {
        /**
         * SerialName fixes each constant's serialized text, which matches its value property.
         */
        @SerialName(value = "archive")
        ARCHIVE("archive"),
        @SerialName(value = "mailing")
        MAILING("mailing");
    }
}
