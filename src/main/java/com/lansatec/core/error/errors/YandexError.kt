package com.lansatec.core.error.errors

/**
 * Базовый класс для ошибок Яндекса.
 */
sealed class YandexError : RuntimeException(), BaseError {

    /**
     * Ошибка подключения к сети.
     */
    object Network : YandexError()

    /**
     * Другая ошибка.
     */
    object Other : YandexError()
}
