package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable
data class OrderState(val title: String, val code: Code) {
    /**
     * Encoded by constant name, not by value; the two match here, so renaming a constant changes
     * the wire string. With default Json settings, an unlisted code makes decoding of the whole
     * OrderState fail.
     */
    @Serializable
    enum class Code(val value: String) {
        /** В сборке */
        ACCEPTED("ACCEPTED"),
        ACCEPTED_PICKUP("ACCEPTED_PICKUP"),
        ACCEPTED_PLANNED("ACCEPTED_PLANNED"),
        ACCEPTED_PLANNED_PRO("ACCEPTED_PLANNED_PRO"),
        ACCEPTED_EXPRESS("ACCEPTED_EXPRESS"),

        /** Готовится */
        BUILD("BUILD"),
        BUILD_PICKUP("BUILD_PICKUP"),

        /** Готов к передаче курьеру/самовывозу */
        ASSEMBLE_COMPLETE_DELIVERY("ASSEMBLE_COMPLETE_DELIVERY"),
        ASSEMBLE_COMPLETE_PICKUP("ASSEMBLE_COMPLETE_PICKUP"),
        FINISHED("FINISHED"),

        /** Отправлены или готовы к выдаче */
        FINISHED_PICKUP("FINISHED_PICKUP"),
        WAITING("WAITING"),
        WAITING_CLIENT("WAITING_CLIENT"),

        /** В пути */
        DELIVERING("DELIVERING"),

        /** Завершен */
        DELIVERED("DELIVERED"),

        /** Отменен (- клиент -> отменить) */
        CANCELLED("CANCELLED"),

        /** Создается */
        CREATING("CREATING"),

        /** Неуспешные статусные коды */
        /** Ошибка платежа (Отменен) */
        PAYMENT_FAILURE("PAYMENT_FAILURE"),
        EDITING("EDITING"),
        FAILURE("FAILURE"),
    }
}
