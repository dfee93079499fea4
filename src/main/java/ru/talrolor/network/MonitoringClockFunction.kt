/*
 * Supplies the current wall-clock time in epoch milliseconds on every call.
 */
package ru.talrolor.network

internal object MonitoringClockFunction : () -> Long {
    override fun invoke(): Long {
        return System.currentTimeMillis()
    }
}
