/*
 * Handles uncaught exceptions in one of two ways. A crash caused by the system is logged, and the
 * process ends at once. Any other crash is stored as one text record through the DAO, and then the
 * previous handler, if one was given, receives the same thread and throwable.
 */
package ru.talrolor.crashlytics.ownCrashlytics

import android.database.sqlite.SQLiteCantOpenDatabaseException
import android.os.DeadSystemException
import android.os.Process
import android.util.Log
import com.lansatec.database.entity.crash.CrashEventModel
import kotlinx.coroutines.runBlocking
import kotlin.system.exitProcess

class OwnCrashlyticsHandlerUncaughtExceptionHandler(
    private val handler: OwnCrashlyticsHandler,
    private val previousHandler: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(
        thread: Thread,
        e: Throwable
    ) {
        // A match anywhere in the cause chain skips both the save and the previous handler.
        if (isNonActionable(t = e)) {
            Log.w(
                "OwnCrashlyticsHandler",
                "Non-actionable crash suppressed from Crashlytics",
                e
            )
            // exitProcess does not return, so control cannot fall through to the save below.
            Process.killProcess(Process.myPid())
            exitProcess(10)
        }

        // The save is awaited. The previous handler runs only after it has finished.
        runBlocking(handler.coroutineScope.coroutineContext) {
            // The text is the message, or the simple class name when the message is null, then a
            // newline and the full stack trace. For example, a NullPointerException with no
            // message gives "NullPointerException" followed by the trace.
            val crashData =
                (e.message ?: e.javaClass.simpleName) + "\n" + e.stackTraceToString()
            val crashEventModel = CrashEventModel(0L, crashMessage = crashData)

            // Any exception from the save is swallowed, so the previous handler still runs.
            try {
                handler.crashEventDao.saveEvent(crashEventModel)
            } catch (exception: Exception) {
            }
        }

        previousHandler?.uncaughtException(thread, e)
    }

    // Walks the cause chain looking for crashes caused by the system rather than by the app.
    private fun isNonActionable(t: Throwable): Boolean {
        var current: Throwable? = t
        while (current != null) {
            // The runtime variant is matched by class name, either the exact name or any package
            // ending in that simple name.
            if (current is DeadSystemException ||
                current.javaClass.name == "android.os.DeadSystemRuntimeException" ||
                current.javaClass.name.endsWith(".DeadSystemRuntimeException") ||
                current is SQLiteCantOpenDatabaseException
            ) return true
            // The loop ends when a throwable has no cause, and the method then returns false.
            current = current.cause
        }
        return false
    }
}
