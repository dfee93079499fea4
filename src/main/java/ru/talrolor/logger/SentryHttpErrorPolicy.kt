package ru.talrolor.logger

import android.database.sqlite.SQLiteCantOpenDatabaseException
import android.os.DeadSystemException
import com.lansatec.core.error.errors.ApiHttpException
import com.lansatec.core.error.errors.ServerException
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

/** Filters noisy transport/server errors out of error reporting; keeps unexpected failures. */
object SentryHttpErrorPolicy {
    /**
     * True for process/cancel/KFP noise that is never sent to Sentry, even when HTTP errors are enabled.
     * Checks [message] and the message of [e]'s cause.
     */
    fun isHardSkip(message: String, e: Throwable): Boolean {
        val causeMessage = e.cause?.message
        if (message == "Job was cancelled" || causeMessage == "Child of the scoped flow was cancelled") {
            return true
        }
        if (message == "KFP Mobile Kit activate fail") return true
        // Cancellation is checked only on e itself, not on its causes.
        if (e is CancellationException) return true
        // Walks the whole cause chain, so a wrapped DeadSystemException or SQLite open failure is
        // also skipped.
        var cur: Throwable? = e
        while (cur != null) {
            if (cur is DeadSystemException) return true
            val className = cur::class.java.name
            // Matched by class name; the suffix check also accepts a class with this name in any
            // package.
            if (className == "android.os.DeadSystemRuntimeException" ||
                className.endsWith(".DeadSystemRuntimeException")
            ) {
                return true
            }
            if (cur is SQLiteCantOpenDatabaseException) return true
            cur = cur.cause
        }
        return false
    }

    /**
     * Soft noise is hard-skip cases plus server, HTTP and IO errors. SocketTimeoutException is an
     * IOException but is kept, so timeouts are still reported.
     */
    fun isNeedSkip(message: String, e: Throwable): Boolean =
        isHardSkip(message, e) ||
            e is ServerException ||
            e is ApiHttpException ||
            (e is IOException && e !is SocketTimeoutException)
}
