/*
 * Implements every LentaLogger method as an empty body, so calls do nothing.
 */
package com.torletor.kmp.log

object NoOpLentaLogger : LentaLogger {
    override fun logDebug(message: String?) {}
    override fun logError(error: Throwable) {}
    override fun logWarning(tag: String?, message: String?, error: Throwable?) {}
}
