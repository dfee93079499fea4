/*
 * Intercepts uncaught exceptions, reports those attributed to com.yandex.pay code, and then hands
 * every crash to the previously installed handler. Attribution walks the cause chain: a throwable
 * counts when its top frame is SDK code, or when its first contiguous run of SDK frames has no
 * MerchantCallback frame. Otherwise the next cause is examined. If reporting throws, that failure
 * is sent with the original trace, and the crash is reported anyway.
 */
package com.yandex.pay.core.analytics.api.crashmetrica

import com.yandex.pay.core.analytics.api.MetricaReporter
import com.yandex.pay.core.analytics.api.errors.RtmError
import java.lang.Thread.UncaughtExceptionHandler
import java.util.Collections

internal class CrashHandler(
    private val nextHandler: UncaughtExceptionHandler?,
    private val metricaReporter: MetricaReporter
) : UncaughtExceptionHandler {
    override fun uncaughtException(t: Thread, e: Throwable) {
        try {
            if (isCausedBySDK(e)) {
                metricaReporter.sendUnhandledException(e)
            }
        } catch (exception: Exception) {
            // Reporting failed, so send that failure with the crash's stack trace as metadata,
            // then report the crash without the SDK check.
            metricaReporter.sendError(
                e = RtmError.Exception(exception),
                metadata = Collections.singletonMap(
                    "uncaught_exception_stacktrace",
                    e.stackTrace.joinToString(separator = "\n") { it.toString() }
                ),
            )
            metricaReporter.sendUnhandledException(e)
        } finally {
            // Runs even when reporting throws, so the chained handler still receives the crash;
            // with no previous handler nothing more happens.
            nextHandler?.uncaughtException(t, e)
        }
    }

    private companion object {
        private fun isCausedBySDK(e: Throwable?): Boolean {
            var throwable = e

            while (throwable != null) {
                val hasSdkFrames = throwable.stackTrace.any { isClassOfSDK(it) }

                if (hasSdkFrames) {
                    val firstFrame = throwable.stackTrace.firstOrNull()
                    if (firstFrame == null || isClassOfSDK(firstFrame)) {
                        // The topmost frame belongs to the SDK
                        return true
                    }

                    // First contiguous run of SDK frames
                    val validFrames = throwable.stackTrace.asSequence()
                        .dropWhile { !isClassOfSDK(it) }
                        .takeWhile { isClassOfSDK(it) }
                        .toList()

                    if (validFrames.isEmpty()) {
                        return true
                    }

                    // SDK frames reached through a merchant callback are checked against the cause instead
                    if (validFrames.none {
                            it.className == "com.yandex.pay.core.analytics.api.crashmetrica.MerchantCallback"
                        }) {
                        return true
                    }
                }

                val cause = throwable.cause
                // A throwable that names itself as its cause ends the walk.
                throwable = if (cause != throwable) cause else null
            }

            return false
        }

        private fun isClassOfSDK(it: StackTraceElement): Boolean {
            val className = it.className

            return when {
                // Prefix match on the package, so any class under com.yandex.pay counts, including
                // this handler itself.
                className.startsWith("com.yandex.pay.") -> true
                else -> false
            }
        }
    }
}
