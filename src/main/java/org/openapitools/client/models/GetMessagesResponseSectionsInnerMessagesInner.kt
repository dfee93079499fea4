package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Сообщение
 *
 * @param sentDate Дата отправки сообщения
 * @param messageType Тип сообщения
 * @param message Текст сообщения
 * @param status Статус сообщения
 * @param title Заголовок сообщения
 * @param messageId Уникальный идентификатор сообщения
 * @param creatorId ID пользователя, создавшего сообщение
 * @param promoCode Аткивационный код
 * @param buttonName Название кнопки
 * @param buttonRedirectUrl Ссылка для кнопки
 * @param pushPromoId Идентификатор push-промо
 * @param promoActionCode Кодовое действие приложения
 */
@Serializable
data class GetMessagesResponseSectionsInnerMessagesInner (

    /* Дата отправки сообщения */
    @SerialName(value = "sentDate") val sentDate: kotlin.String,

    /* Тип сообщения */
    @SerialName(value = "messageType") val messageType: MessageType,

    /* Текст сообщения */
    @SerialName(value = "message") val message: kotlin.String,

    /* Статус сообщения */
    @SerialName(value = "status") val status: Status,

    /* Заголовок сообщения */
    @SerialName(value = "title") val title: kotlin.String,

    @SerialName(value = "sender") val sender: Sender,

    /* Уникальный идентификатор сообщения */
    @SerialName(value = "messageId") val messageId: kotlin.String? = null,

    /* ID пользователя, создавшего сообщение */
    @SerialName(value = "creatorId") val creatorId: kotlin.Int? = null,

    /* Аткивационный код */
    @SerialName(value = "promoCode") val promoCode: kotlin.String? = null,

    @SerialName(value = "buttonAction") val buttonAction: ButtonAction? = null,

    /* Название кнопки */
    @SerialName(value = "buttonName") val buttonName: kotlin.String? = null,

    /* Ссылка для кнопки */
    @SerialName(value = "buttonRedirectUrl") val buttonRedirectUrl: kotlin.String? = null,

    /* Идентификатор push-промо */
    @SerialName(value = "pushPromoId") val pushPromoId: kotlin.Int? = null,

    /* Кодовое действие приложения */
    @SerialName(value = "promoActionCode") val promoActionCode: kotlin.String? = null

) {

    /**
     * Тип сообщения
     *
     * Values: personal,mailing,trigger,transactional,status,welcome,unspecified,balance,actions,subscription,cashback,gamification,personal_message,survey_order,survey_general,system_general,system_order,status_order
     */
    @Serializable
    enum class MessageType(val value: kotlin.String) {
        /**
         * The SerialName string, not the constant name or the value property, is what
         * kotlinx.serialization reads and writes; value is a separate copy that must be kept equal
         * to it. Since messageType is non-null with no default, a wire string with no matching
         * entry fails decoding instead of becoming UNSPECIFIED.
         */
        @SerialName(value = "personal") PERSONAL("personal"),
        @SerialName(value = "mailing") MAILING("mailing"),
        @SerialName(value = "trigger") TRIGGER("trigger"),
        @SerialName(value = "transactional") TRANSACTIONAL("transactional"),
        /**
         * This "status" is a message type and has no link to the Status enum below.
         */
        @SerialName(value = "status") STATUS("status"),
        @SerialName(value = "welcome") WELCOME("welcome"),
        @SerialName(value = "unspecified") UNSPECIFIED("unspecified"),
        @SerialName(value = "balance") BALANCE("balance"),
        @SerialName(value = "actions") ACTIONS("actions"),
        @SerialName(value = "subscription") SUBSCRIPTION("subscription"),
        @SerialName(value = "cashback") CASHBACK("cashback"),
        @SerialName(value = "gamification") GAMIFICATION("gamification"),
        /**
         * "personal_message" is a separate wire value from "personal"; the two entries are not
         * aliases.
         */
        @SerialName(value = "personal_message") PERSONAL_MESSAGE("personal_message"),
        @SerialName(value = "survey_order") SURVEY_ORDER("survey_order"),
        @SerialName(value = "survey_general") SURVEY_GENERAL("survey_general"),
        @SerialName(value = "system_general") SYSTEM_GENERAL("system_general"),
        @SerialName(value = "system_order") SYSTEM_ORDER("system_order"),
        @SerialName(value = "status_order") STATUS_ORDER("status_order"),
    }

    /**
     * Статус сообщения
     *
     * Values: unread,read,undelivered,delivered,unspecified
     */
    @Serializable
    enum class Status(val value: kotlin.String) {
        /**
         * With default Json settings, matching is exact and case-sensitive, so "Read" would not
         * decode to READ.
         */
        @SerialName(value = "unread") UNREAD("unread"),
        @SerialName(value = "read") READ("read"),
        @SerialName(value = "undelivered") UNDELIVERED("undelivered"),
        @SerialName(value = "delivered") DELIVERED("delivered"),
        @SerialName(value = "unspecified") UNSPECIFIED("unspecified"),
    }

    /**
     * Values: marketing,clientService,operations,privateMessages,unspecified
     */
    @Serializable
    enum class Sender(val value: kotlin.String) {
        @SerialName(value = "marketing") MARKETING("marketing"),
        /**
         * Wire names in this enum are camelCase, so CLIENT_SERVICE is read and written as
         * "clientService". Renaming the constant leaves the JSON unchanged, but editing the string
         * breaks it.
         */
        @SerialName(value = "clientService") CLIENT_SERVICE("clientService"),
        @SerialName(value = "operations") OPERATIONS("operations"),
        @SerialName(value = "privateMessages") PRIVATE_MESSAGES("privateMessages"),
        @SerialName(value = "unspecified") UNSPECIFIED("unspecified"),
    }

    /**
     * Values: copy,redirect,unspecified
     */
    @Serializable
    enum class ButtonAction(val value: kotlin.String) {
        /**
         * buttonAction defaults to null, so a missing key gives null rather than UNSPECIFIED. Only
         * an explicit "unspecified" produces that entry.
         */
        @SerialName(value = "copy") COPY("copy"),
        @SerialName(value = "redirect") REDIRECT("redirect"),
        @SerialName(value = "unspecified") UNSPECIFIED("unspecified"),
    }

}
