package com.gateway.api.v2.model

import kotlinx.serialization.Contextual
import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param type Тип доставки
 * @param storeId Номер ритейл точки самовывоза
 * @param storeAlias Алиас ритейл точки самовывоза
 * @param storeType Тип ритейл точки самовывоза
 * @param storeFormat Формат ритейл точки самовывоза
 * @param intervalType Тип интервала Маркета
 * @param isNewInterval  - `false` — старые интервалы - `true` — новые интервалы 
 * @param addressId Номер адреса доставки
 * @param address Полный адрес доставки
 * @param price Стоимость доставки
 * @param leaveUnderDoor Опция \"Оставить у двери\"
 * @param dontCallDoor Опция \"Не звонить в домофон\"
 * @param intervalId Идентификатор интервала Маркета 
 * @param dontCallDoorEditable Можно ли изменить опцию \"Не звонить в домофон\"
 * @param canAcceptEarly Редактируется ли дата доставки
 * @param changedHours Количество часов, на которое сдвинулась доcтавка
 * @param changedMinutes Количество минут, на которое сдвинулась доcтавка
 * @param leaveUnderDoorDisableReason Возможные ответы при недоступной опции \"Оставить у двери\"
 */
@Serializable

data class OrderDetailResponseDelivery (

    /* Тип доставки */
    @SerialName(value = "type") @Required val type: Type,

    /* Номер ритейл точки самовывоза */
    @SerialName(value = "storeId") @Required val storeId: kotlin.Int,

    /* Алиас ритейл точки самовывоза */
    @SerialName(value = "storeAlias") @Required val storeAlias: kotlin.String?,

    /* Тип ритейл точки самовывоза */
    @SerialName(value = "storeType") @Required val storeType: kotlin.String,

    /* Формат ритейл точки самовывоза */
    @SerialName(value = "storeFormat") @Required val storeFormat: kotlin.String,

    /* Тип интервала Маркета */
    @SerialName(value = "intervalType") @Required val intervalType: IntervalType,

    /*  - `false` — старые интервалы - `true` — новые интервалы  */
    @SerialName(value = "isNewInterval") @Required val isNewInterval: kotlin.Boolean,

    /* Номер адреса доставки */
    @SerialName(value = "addressId") @Required val addressId: kotlin.Int,

    /* Полный адрес доставки */
    @SerialName(value = "address") @Required val address: kotlin.String,

    /* Стоимость доставки */
    @SerialName(value = "price") @Required val price: kotlin.Double,

    /* Опция \"Оставить у двери\" */
    @SerialName(value = "leaveUnderDoor") val leaveUnderDoor: kotlin.Boolean = false,

    /* Опция \"Не звонить в домофон\" */
    @SerialName(value = "dontCallDoor") val dontCallDoor: kotlin.Boolean = false,

    /* Идентификатор интервала Маркета  */
    @SerialName(value = "intervalId") val intervalId: kotlin.String? = null,

    @SerialName(value = "dateTimeFrom") @Contextual val dateTimeFrom: java.time.OffsetDateTime? = null,

    @SerialName(value = "dateTimeTo") @Contextual val dateTimeTo: java.time.OffsetDateTime? = null,

    /* Можно ли изменить опцию \"Не звонить в домофон\" */
    @SerialName(value = "dontCallDoorEditable") val dontCallDoorEditable: kotlin.Boolean? = null,

    /* Редактируется ли дата доставки */
    @SerialName(value = "canAcceptEarly") val canAcceptEarly: kotlin.Boolean? = null,

    /* Количество часов, на которое сдвинулась доcтавка */
    @SerialName(value = "changedHours") val changedHours: kotlin.Double? = null,

    /* Количество минут, на которое сдвинулась доcтавка */
    @SerialName(value = "changedMinutes") val changedMinutes: kotlin.Double? = null,

    /* Возможные ответы при недоступной опции \"Оставить у двери\" */
    @SerialName(value = "leaveUnderDoorDisableReason") val leaveUnderDoorDisableReason: LeaveUnderDoorDisableReason? = null

) {

    /**
     * Тип доставки
     *
     * Values: DELIVERY,PICKUP
     */
    @Serializable
    enum class Type(val value: kotlin.String){
        @SerialName(value = "delivery") DELIVERY("delivery"),
        @SerialName(value = "pickup") PICKUP("pickup");
    }

    /**
     * Тип интервала Маркета
     *
     * Values: PLANNED,PICKUP,PICKUP_EXPRESS,DELIVERY,PLANNED_PRO,EXPRESS
     */
    @Serializable
    enum class IntervalType(val value: kotlin.String){
        /**
         * The names pickup and delivery also appear in Type, but these are separate constants, so
         * Type.PICKUP never equals IntervalType.PICKUP. Since intervalType is required, an
         * unlisted string makes decoding of the whole response fail.
         */
        @SerialName(value = "planned") PLANNED("planned"),
        @SerialName(value = "pickup") PICKUP("pickup"),
        @SerialName(value = "pickup_express") PICKUP_EXPRESS("pickup_express"),
        @SerialName(value = "delivery") DELIVERY("delivery"),
        @SerialName(value = "planned_pro") PLANNED_PRO("planned_pro"),
        @SerialName(value = "express") EXPRESS("express");
    }

    /**
     * Возможные ответы при недоступной опции \"Оставить у двери\"
     *
     * Values: ADULT_GOODS,TIME_PASSED,CONFIG
     */
    @Serializable
    enum class LeaveUnderDoorDisableReason(val value: kotlin.String){
        /**
         * The field is nullable with a default of null, so it is null when missing from the
         * response. An unlisted reason string still makes decoding fail unless the Json instance
         * coerces input values, which turns it into null.
         */
        @SerialName(value = "adult_goods") ADULT_GOODS("adult_goods"),
        @SerialName(value = "time_passed") TIME_PASSED("time_passed"),
        @SerialName(value = "config") CONFIG("config");
    }

}
