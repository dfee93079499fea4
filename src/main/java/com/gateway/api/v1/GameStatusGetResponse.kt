package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Текущий статус гейма
 *
 * @param attempts Общее количество попыток юзера
 * @param final Флаг финального уровня
 * @param lastAttempts Количество попыток юзера за сегодня
 * @param activeDays Активные дни
 * @param inactiveDays Неактивные дни за календарный месяц
 */
@Serializable
public data class GameStatusGetResponse(
    val level: kotlin.Long,
    val score: kotlin.Long,
    val attempts: kotlin.Long,
    @SerialName(value = "final") val `final`: kotlin.Boolean,
    @SerialName(value = "last_attempts") val lastAttempts: kotlin.Long,
    @SerialName(value = "active_days") val activeDays: kotlin.Long,
    @SerialName(value = "inactive_days") val inactiveDays: kotlin.Long,
)
