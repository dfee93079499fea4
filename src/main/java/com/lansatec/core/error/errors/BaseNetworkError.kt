package com.lansatec.core.error.errors

/**
 * Базовый интерфейс для сетевых ошибок.
 */
interface BaseNetworkError : BaseError
