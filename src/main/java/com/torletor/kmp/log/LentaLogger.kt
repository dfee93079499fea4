package com.torletor.kmp.log

/**
 * Logging contract; every argument may be null except the error passed to logError.
 */
interface LentaLogger {
    /**
     * @param message информационное сообщение
     */
    fun logDebug(message: String?)

    /**
     * Логирование ошибки
     * @param error ошибка
     */
    fun logError(error: Throwable)

    /**
     * Обработка ошибок, при которых возникает дополнительное информационное сообщение
     * @param tag метка
     * @param message сообщение
     * @param error ошибка
     */
    fun logWarning(tag: String?, message: String?, error: Throwable?)

}
