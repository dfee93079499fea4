package com.torletor.platform.helpers

/**
 * Представление остатка времени до дедлайна в различных форматах.
 */
data class RemainingTime(
    /** Всего секунд до дедлайна */
    val totalSeconds: Long,
    /** Количество полных дней до дедлайна */
    val days: Long,
    /** Количество часов в рамках текущих суток */
    val hours: Long,
    /** Количество минут в рамках текущего часа */
    val minutes: Long,
    /** Количество секунд в рамках текущей минуты */
    val seconds: Long,
)
