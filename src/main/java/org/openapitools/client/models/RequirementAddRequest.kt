package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param type Тип заявки <br><b>b2b</b> - юридическое лицо, <br><b>b2c</b> - физическое лицо
 * @param sendingType Тип доставки: почта или архив
 * @param paymentType Способ оплаты
 * @param limitationId Идентификатор лимитирующего запроса
 * @param acceptId Идентификатор акцепта
 * @param ownerEmail Email владельца
 * @param ownerPhone Телефон владельца
 * @param comment Комментарий пользователя
 */


@Serializable

data class RequirementAddRequest (

    /* Тип заявки <br><b>b2b</b> - юридическое лицо, <br><b>b2c</b> - физическое лицо */
    @SerialName(value = "type")
    val type: RequirementAddRequest.Type,

    /* Тип доставки: почта или архив */
    @SerialName(value = "sendingType")
    val sendingType: RequirementAddRequest.SendingType,

    @SerialName(value = "cards")
    val cards: kotlin.collections.List<RequirementAddRequestCardsInner>,

    /* Способ оплаты */
    @SerialName(value = "paymentType")
    val paymentType: RequirementAddRequest.PaymentType? = null,

    /* Идентификатор лимитирующего запроса */
    @SerialName(value = "limitationId")
    val limitationId: kotlin.String? = null,

    /* Идентификатор акцепта */
    @SerialName(value = "acceptId")
    val acceptId: kotlin.String? = null,

    /* Email владельца */
    @SerialName(value = "ownerEmail")
    val ownerEmail: kotlin.String? = null,

    /* Телефон владельца */
    @SerialName(value = "ownerPhone")
    val ownerPhone: kotlin.String? = null,

    /* Комментарий пользователя */
    @SerialName(value = "comment")
    val comment: kotlin.String? = null,

    @SerialName(value = "organization")
    val organization: RequirementAddRequestOrganization? = null

) {

    /**
     * Тип заявки <br><b>b2b</b> - юридическое лицо, <br><b>b2c</b> - физическое лицо
     *
     * Values: B2B,B2C
     */
    @Serializable
    enum class Type(val value: kotlin.String) {

        /**
         * The SerialName string, not the constant name, is what is written to and read from JSON.
         * The constructor argument repeats the same text for callers that need it, so change both
         * together.
         */
        @SerialName(value = "b2b") B2B("b2b"),
        @SerialName(value = "b2c") B2C("b2c");
    }

    /**
     * Тип доставки: почта или архив
     *
     * Values: ARCHIVE,MAILING
     */
    @Serializable
    enum class SendingType(val value: kotlin.String) {

        /**
         * sendingType has no default and no catch-all constant, so a string not listed here cannot
         * be decoded into this request.
         */
        @SerialName(value = "archive") ARCHIVE("archive"),
        @SerialName(value = "mailing") MAILING("mailing");
    }

    /**
     * Способ оплаты
     *
     * Values: ACCOUNT,SBP,CARD
     */
    @Serializable
    enum class PaymentType(val value: kotlin.String) {

        /**
         * paymentType may be left null; when set, it must be one of these lowercase strings, so
         * "sbp" maps to SBP.
         */
        @SerialName(value = "account") ACCOUNT("account"),
        @SerialName(value = "sbp") SBP("sbp"),
        @SerialName(value = "card") CARD("card");
    }

}
