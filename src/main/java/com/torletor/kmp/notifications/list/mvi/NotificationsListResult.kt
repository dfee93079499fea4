package com.torletor.kmp.notifications.list.mvi

/**
 * Результат прикладной операции без привязки к конкретному типу.
 */
sealed interface NotificationsListResult<out T> {

    /**
     * Успешный результат со значением.
     *
     * @param T Тип значения успеха.
     * @property value Полезная нагрузка операции.
     */
    data class Success<T>(
        val value: T,
    ) : NotificationsListResult<T>

    /**
     * Результат с ошибкой.
     *
     * @property error Ошибка операции.
     */
    data class Failure(
        val error: NotificationsListError,
    ) : NotificationsListResult<Nothing>
}
