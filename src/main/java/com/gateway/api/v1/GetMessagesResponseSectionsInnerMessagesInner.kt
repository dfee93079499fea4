/*
 * Describes one message entry in a messages response as a kotlinx.serialization model: the data
 * class holds the message fields, and four nested enums constrain the typed ones. Decoding maps
 * each JSON key through its @SerialName, so Kotlin property names can change without touching the
 * wire format. Enum constants are matched by their @SerialName string, and each also carries that
 * same string in value for code that needs the raw form.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The first six properties have no default, so a JSON object missing any of them fails to decode,
 * while the rest default to null and may be absent. sentDate stays a plain String, so no date
 * format is checked here.
 */
@Serializable
data class GetMessagesResponseSectionsInnerMessagesInner(
    /* Дата отправки сообщения */
    @SerialName("sentDate") 
    val sentDate: String,

    @SerialName("messageType") 
    val messageType: MessageType,

    /* Текст сообщения */
    @SerialName("message") 
    val message: String,

    @SerialName("status") 
    val status: Status,

    /* Текст заголовка */
    @SerialName("title") 
    val title: String,

    @SerialName("sender") 
    val sender: Sender,

    /* ID сообщения */
    @SerialName("messageId") 
    val messageId: String? = null,

    /* ID создателя сообщения */
    @SerialName("creatorId") 
    val creatorId: Int? = null,

    /* Промокод */
    @SerialName("promoCode") 
    val promoCode: String? = null,

    @SerialName("buttonAction") 
    val buttonAction: ButtonAction? = null,

    /* Название кнопки-действия в сообщении */
    @SerialName("buttonName") 
    val buttonName: String? = null,

    /* Ссылка для перехода по кнопке */
    @SerialName("buttonRedirectUrl") 
    val buttonRedirectUrl: String? = null,

    /* ID push-промо */
    @SerialName("pushPromoId") 
    val pushPromoId: Int? = null,

    /* Код промо-акции */
    @SerialName("promoActionCode") 
    val promoActionCode: String? = null

) {

    /**
     * Values: personal,mailing,trigger,transactional,status,welcome,unspecified,balance,actions,subscription,cashback,gamification,personal_message,survey_order,survey_general,system_general,system_order,status_order
     */
    @Serializable
    enum class MessageType(val value: String) {

        /**
         * With default Json settings, a messageType string not listed below makes decoding throw
         * instead of falling back to UNSPECIFIED.
         */
        @SerialName("personal")
        PERSONAL("personal"),

        @SerialName("mailing")
        MAILING("mailing"),

        @SerialName("trigger")
        TRIGGER("trigger"),

        @SerialName("transactional")
        TRANSACTIONAL("transactional"),

        @SerialName("status")
        STATUS("status"),

        @SerialName("welcome")
        WELCOME("welcome"),

        @SerialName("unspecified")
        UNSPECIFIED("unspecified"),

        @SerialName("balance")
        BALANCE("balance"),

        @SerialName("actions")
        ACTIONS("actions"),

        @SerialName("subscription")
        SUBSCRIPTION("subscription"),

        @SerialName("cashback")
        CASHBACK("cashback"),

        @SerialName("gamification")
        GAMIFICATION("gamification"),

        /**
         * The wire name personal_message is a separate constant from personal, and each decodes on
         * its own.
         */
        @SerialName("personal_message")
        PERSONAL_MESSAGE("personal_message"),

        @SerialName("survey_order")
        SURVEY_ORDER("survey_order"),

        @SerialName("survey_general")
        SURVEY_GENERAL("survey_general"),

        @SerialName("system_general")
        SYSTEM_GENERAL("system_general"),

        @SerialName("system_order")
        SYSTEM_ORDER("system_order"),

        @SerialName("status_order")
        STATUS_ORDER("status_order");

    }

    /**
     * Values: unread,read,undelivered,delivered,unspecified
     */
    @Serializable
    enum class Status(val value: String) {

        @SerialName("unread")
        UNREAD("unread"),

        @SerialName("read")
        READ("read"),

        @SerialName("undelivered")
        UNDELIVERED("undelivered"),

        @SerialName("delivered")
        DELIVERED("delivered"),

        @SerialName("unspecified")
        UNSPECIFIED("unspecified");

    }

    /**
     * Values: marketing,clientService,operations,privateMessages,unspecified
     */
    @Serializable
    enum class Sender(val value: String) {

        @SerialName("marketing")
        MARKETING("marketing"),

        @SerialName("clientService")
        CLIENT_SERVICE("clientService"),

        @SerialName("operations")
        OPERATIONS("operations"),

        @SerialName("privateMessages")
        PRIVATE_MESSAGES("privateMessages"),

        @SerialName("unspecified")
        UNSPECIFIED("unspecified");

    }

    /**
     * Values: copy,redirect,unspecified
     */
    @Serializable
    enum class ButtonAction(val value: String) {

        /**
         * buttonAction is nullable with a null default, so a message without a button can simply
         * omit it.
         */
        @SerialName("copy")
        COPY("copy"),

        @SerialName("redirect")
        REDIRECT("redirect"),

        @SerialName("unspecified")
        UNSPECIFIED("unspecified");

    }
}
