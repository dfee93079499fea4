package com.gateway.api.v2

import kotlinx.serialization.Serializable

/**
 * Статус заказа
 */
@Serializable
data class OrderState(
    /** Описание */
    val title: String,
    /** Код статуса */
    val code: Code,
) {

    /**
     * Serialization writes and reads each constant by its name, not by value; every value equals
     * its name, so both agree on the wire. Renaming a constant without adding SerialName changes
     * the wire form. A code not listed here fails decoding by default, so new server statuses must
     * be added here first.
     */
    @Serializable
    enum class Code(val value: String) {
        /** Заказ принят */
        ACCEPTED("ACCEPTED"),

        /** Заказ принят, самовывоз */
        ACCEPTED_PICKUP("ACCEPTED_PICKUP"),

        /** Заказ создан. Запланирован */
        ACCEPTED_PLANNED("ACCEPTED_PLANNED"),

        /** Заказ создан. Запланирован Про-сборка */
        ACCEPTED_PLANNED_PRO("ACCEPTED_PLANNED_PRO"),

        /** Заказ принят, экспресс-сборка */
        ACCEPTED_EXPRESS("ACCEPTED_EXPRESS"),

        /** Сборка */
        BUILD("BUILD"),

        /** Сборка для самовывоза */
        BUILD_PICKUP("BUILD_PICKUP"),

        /** Сборка завершена */
        ASSEMBLE_COMPLETE_DELIVERY("ASSEMBLE_COMPLETE_DELIVERY"),

        /** Сборка завершена для самовывоза */
        ASSEMBLE_COMPLETE_PICKUP("ASSEMBLE_COMPLETE_PICKUP"),

        /** Готово */
        FINISHED("FINISHED"),

        /** Обработка заказа завершена, самовывоз */
        FINISHED_PICKUP("FINISHED_PICKUP"),

        /** Ожидание */
        WAITING("WAITING"),

        /** Ожидание клиента */
        WAITING_CLIENT("WAITING_CLIENT"),

        /** Заказ доставляется */
        DELIVERING("DELIVERING"),

        /** Заказ выдан */
        DELIVERED("DELIVERED"),

        /** Заказ отменен */
        CANCELLED("CANCELLED"),

        /** Объект создается */
        CREATING("CREATING"),

        /** Ошибка оплаты */
        PAYMENT_FAILURE("PAYMENT_FAILURE"),

        /** Заказ редактируется */
        EDITING("EDITING"),

        /** Объект не обработается, произошла ошибка */
        FAILURE("FAILURE")
    }
}
