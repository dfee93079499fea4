package com.gateway.api.v1

import org.openapitools.client.models.RequirementAddRequestOrganization
import org.openapitools.client.models.RequirementAddRequestCardsInner
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param type Для юридических лиц – \"b2b\", для физических – \"b2c\".
 * @param sendingType Способ получения реквизитов – архивом или почтой.
 * @param cards Список карт.
 * @param paymentType Выбор способа выплаты.
 * @param limitationId Лимит потребности.
 * @param acceptId ID банка приема.
 * @param ownerEmail E-mail владельца.
 * @param ownerPhone Телефон владельца.
 * @param comment Term/description/comment of the order
 */
@Serializable

data class RequirementAddRequest (

    @SerialName("type")
    val type: Type,

    @SerialName("sendingType")
    val sendingType: SendingType,

    @SerialName("cards")
    val cards: List<RequirementAddRequestCardsInner>,

    @SerialName("paymentType")
    val paymentType: PaymentType? = null,

    @SerialName("limitationId")
    val limitationId: String? = null,

    @SerialName("acceptId")
    val acceptId: String? = null,

    @SerialName("ownerEmail")
    val ownerEmail: String? = null,

    @SerialName("ownerPhone")
    val ownerPhone: String? = null,

    @SerialName("comment")
    val comment: String? = null,

    @SerialName("organization")
    val organization: RequirementAddRequestOrganization? = null

)

{

    /**
    * Для юридических лиц – \"b2b\", для физических – \"b2c\".
    *
    * Values: B2B,B2C
    */
    @Serializable
    enum class Type(val value: String){
        @SerialName(value = "b2b") B2B("b2b"),
        @SerialName(value = "b2c") B2C("b2c");
    }

    /**
    * Способ получения реквизитов – архивом или почтой.
    *
    * Values: ARCHIVE,MAILING
    */
    @Serializable
    enum class SendingType(val value: String){
        /**
         * A sendingType string other than these two makes decoding throw, because the field is
         * required and has no default.
         */
        @SerialName(value = "archive") ARCHIVE("archive"),
        @SerialName(value = "mailing") MAILING("mailing");
    }

    /**
    * Выбор способа выплаты.
    *
    * Values: ACCOUNT,SBP,CARD
    */
    @Serializable
    enum class PaymentType(val value: String){
        /**
         * paymentType may be missing and then decodes as null. Any present value must be one of
         * these lowercase strings.
         */
        @SerialName(value = "account") ACCOUNT("account"),
        @SerialName(value = "sbp") SBP("sbp"),
        @SerialName(value = "card") CARD("card");
    }

}
