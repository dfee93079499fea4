/*
 * Forwards each log call to the logger held in receiver, but only while started is true and closed
 * is false; otherwise the call throws IllegalStateException. When configuration.enabled is false,
 * calls are dropped silently.
 */
package com.torletor.kmp.log

import com.torletor.kmp.log.api.platform.LoggerConfiguration
import java.util.concurrent.atomic.AtomicReference

class LoggerModule(
    val configuration: LoggerConfiguration
) : LentaLogger {

    internal val receiver = AtomicReference<LentaLogger?>(null)

    @Volatile
    internal var started: Boolean = false

    @Volatile
    internal var closed: Boolean = false

    private fun target(): LentaLogger? {
        check(started && !closed) { "Logger не запущен" }
        return if (configuration.enabled) {
            // When logging is enabled, a receiver still null throws IllegalStateException, even
            // after starting.
            checkNotNull(receiver.get())
        } else {
            null
        }
    }

    override fun logDebug(message: String?) {
        target()?.logDebug(message)
    }

    override fun logError(error: Throwable) {
        target()?.logError(error)
    }

    override fun logWarning(tag: String?, message: String?, error: Throwable?) {
        target()?.logWarning(tag, message, error)
    }
}
