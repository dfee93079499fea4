package com.lansatec.core.error.errors

/**
 * Базовый интерфейс для сетевых ошибок.
 */
sealed interface BaseNetworkError : BaseError
