package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Квест. Типы квестов:   -  `QUEST_TYPE_UNSPECIFIED` - Квест не определен;   -  `QUEST_TYPE_PURCHASE_AMOUNT` - Квест на совершение покупки на сумму больше/меньше заданной;   -  `QUEST_TYPE_PURCHASE_CATEGORY` - Квест на покупку заданного количество товаров из определенной категории;   -  `QUEST_TYPE_PURCHASE_SKU` - Квест на покупку определенных товаров. Товары определяются как ID номенклатуры в 1С, либо так и ID номенклатуры и ID характеристики;   -  `QUEST_TYPE_PURCHASE_PAYMENT_TYPE` - Квест на совершение покупки конкретным видом оплаты;   -  `QUEST_TYPE_PURCHASE_APPLY_CODE` - Квест на совершение покупки с применением конкретного промокода;   -  `QUEST_TYPE_CART_ADD` - Квест на добавление в корзину определенных товаров. Товары определяются как ID номенклатуры в 1С, либо получаются по ID подборки;   -  `QUEST_TYPE_FAVORITES_ADD_COUNT` - Квест на добавление заданного количества товаров в избранное;   -  `QUEST_TYPE_REVIEW_ADD_COUNT` - Квест на добавление заданного количества отзывов к товарам;   -  `QUEST_TYPE_ORDER_RATE_COUNT` - Квест на добавление оценок к заказанным товарам;   -  `QUEST_TYPE_CASHBACK_CATEGORY` - Квест на получение кешбэка за определенную категорию товаров;   -  `QUEST_TYPE_PERSONAL_DISCOUNT` - Квест на получение персональной скидки от партнера;   -  `QUEST_TYPE_SOCIAL_NETWORKS` - Квест на подписку в социальных сетях;   -  `QUEST_TYPE_REFERRAL_LINK` - Квест на переход по ссылке;   -  `QUEST_TYPE_QR_CODE` - Квест на сканирование QR-кода;   -  `QUEST_TYPE_LEVEL` - Квест на получение заданного уровня в игре с дополнительным заданием;   -  `QUEST_TYPE_SCORE_COUNT` - Квест на получение заданного количества очков в игре;   -  `QUEST_TYPE_GAME_FINAL` - Квест на прохождение всех этапов игры;   -  `QUEST_TYPE_GAME_START` - Квест на запуск игры;
 *
 * Values: UNSPECIFIED,PURCHASE_AMOUNT,PURCHASE_CATEGORY,PURCHASE_SKU,PURCHASE_PAYMENT_TYPE,PURCHASE_APPLY_CODE,CART_ADD,FAVORITES_ADD_COUNT,REVIEW_ADD_COUNT,ORDER_RATE_COUNT,CASHBACK_CATEGORY,PERSONAL_DISCOUNT,SOCIAL_NETWORKS,REFERRAL_LINK,QR_CODE,LEVEL,SCORE_COUNT,GAME_FINAL,GAME_START
 */

@Serializable
enum class GamesQuestType(val value: kotlin.String) {

    /**
     * Decoding fails on any string not listed here, so a new quest type sent by the server needs
     * its own constant. UNSPECIFIED is an ordinary value and is not a fallback for unknown input.
     */
    @SerialName(value = "QUEST_TYPE_UNSPECIFIED")
    UNSPECIFIED("QUEST_TYPE_UNSPECIFIED"),

    @SerialName(value = "QUEST_TYPE_PURCHASE_AMOUNT")
    PURCHASE_AMOUNT("QUEST_TYPE_PURCHASE_AMOUNT"),

    @SerialName(value = "QUEST_TYPE_PURCHASE_CATEGORY")
    PURCHASE_CATEGORY("QUEST_TYPE_PURCHASE_CATEGORY"),

    @SerialName(value = "QUEST_TYPE_PURCHASE_SKU")
    PURCHASE_SKU("QUEST_TYPE_PURCHASE_SKU"),

    @SerialName(value = "QUEST_TYPE_PURCHASE_PAYMENT_TYPE")
    PURCHASE_PAYMENT_TYPE("QUEST_TYPE_PURCHASE_PAYMENT_TYPE"),

    @SerialName(value = "QUEST_TYPE_PURCHASE_APPLY_CODE")
    PURCHASE_APPLY_CODE("QUEST_TYPE_PURCHASE_APPLY_CODE"),

    @SerialName(value = "QUEST_TYPE_CART_ADD")
    CART_ADD("QUEST_TYPE_CART_ADD"),

    @SerialName(value = "QUEST_TYPE_FAVORITES_ADD_COUNT")
    FAVORITES_ADD_COUNT("QUEST_TYPE_FAVORITES_ADD_COUNT"),

    @SerialName(value = "QUEST_TYPE_REVIEW_ADD_COUNT")
    REVIEW_ADD_COUNT("QUEST_TYPE_REVIEW_ADD_COUNT"),

    @SerialName(value = "QUEST_TYPE_ORDER_RATE_COUNT")
    ORDER_RATE_COUNT("QUEST_TYPE_ORDER_RATE_COUNT"),

    @SerialName(value = "QUEST_TYPE_CASHBACK_CATEGORY")
    CASHBACK_CATEGORY("QUEST_TYPE_CASHBACK_CATEGORY"),

    @SerialName(value = "QUEST_TYPE_PERSONAL_DISCOUNT")
    PERSONAL_DISCOUNT("QUEST_TYPE_PERSONAL_DISCOUNT"),

    @SerialName(value = "QUEST_TYPE_SOCIAL_NETWORKS")
    SOCIAL_NETWORKS("QUEST_TYPE_SOCIAL_NETWORKS"),

    @SerialName(value = "QUEST_TYPE_REFERRAL_LINK")
    REFERRAL_LINK("QUEST_TYPE_REFERRAL_LINK"),

    @SerialName(value = "QUEST_TYPE_QR_CODE")
    QR_CODE("QUEST_TYPE_QR_CODE"),

    @SerialName(value = "QUEST_TYPE_LEVEL")
    LEVEL("QUEST_TYPE_LEVEL"),

    @SerialName(value = "QUEST_TYPE_SCORE_COUNT")
    SCORE_COUNT("QUEST_TYPE_SCORE_COUNT"),

    @SerialName(value = "QUEST_TYPE_GAME_FINAL")
    GAME_FINAL("QUEST_TYPE_GAME_FINAL"),

    /**
     * The semicolon ends the constant list before the members, so a constant added after this one
     * must take it over.
     */
    @SerialName(value = "QUEST_TYPE_GAME_START")
    GAME_START("QUEST_TYPE_GAME_START");

    /**
     * Returns the wire string rather than the constant name, so string templates and query
     * parameters built from this enum send values such as "QUEST_TYPE_LEVEL". Serialization reads
     * the SerialName annotations, not this property, so each annotation and its constructor
     * argument must stay identical or the two paths disagree.
     */
    override fun toString(): kotlin.String = value

}
