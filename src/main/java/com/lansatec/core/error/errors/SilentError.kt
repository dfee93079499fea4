package com.lansatec.core.error.errors

/**
 * Тихая ошибка.
 */
class SilentError : Throwable()
