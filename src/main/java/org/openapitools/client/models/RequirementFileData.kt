package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param sendingType Тип отправления
 * @param ownerEmail Email владельца задания
 * @param ownerPhone Телефон владельца задания
 * @param limitationId Уникальный идентификатор ограничений
 */
@Serializable

data class RequirementFileData (

    /* Тип отправления */
    @SerialName(value = "sendingType") val sendingType: RequirementFileData.SendingType,

    @SerialName(value = "organization") val organization: RequirementFileDataOrganization,

    @SerialName(value = "cards") val cards: kotlin.collections.List<RequirementFileDataCardsInner>,

    /* Email владельца задания */
    @SerialName(value = "ownerEmail") val ownerEmail: String? = null,

    /* Телефон владельца задания */
    @SerialName(value = "ownerPhone") val ownerPhone: String? = null,

    /* Уникальный идентификатор ограничений */
    @SerialName(value = "limitationId") val limitationId: String? = null

) {

    /**
     * Тип отправления
     *
     * Values: archive,mailing
     */
    @Serializable
    enum class SendingType(val value: kotlin.String){
        /**
         * The SerialName string is what is sent and read in JSON; the value property repeats it
         * for callers using the raw string, so both must change together.
         */
        @SerialName(value = "archive") ARCHIVE("archive"),
        /**
         * Decoding any other sendingType string fails with a SerializationException under default
         * Json settings.
         */
        @SerialName(value = "mailing") MAILING("mailing");
    }

}
