/*
 * Sends exceptions to Firebase Crashlytics and tags reports with the user's login. Each instance
 * starts a coroutine in the given scope. The coroutine watches the cached user, sets the
 * Crashlytics user id from a non-null login and then cancels itself. The static recordException
 * walks the cause chain and drops any report that involves a dead system process or a SQLite
 * database that cannot be opened.
 */
package ru.talrolor.crashlytics

import android.database.sqlite.SQLiteCantOpenDatabaseException
import android.os.DeadSystemException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.torletor.platform.user.CachedUserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class FirebaseCrashlyticsHandler(
    private val userRepository: CachedUserRepository,
    private val appScope: CoroutineScope
) {
    private val job: Job? = appScope.launch {
        userRepository.observeUser().collectLatest { user ->
            user?.login?.let {
                FirebaseCrashlytics.getInstance().setUserId(it)
                // If job has not yet been assigned when a login arrives, the call does nothing,
                // collection continues and later logins set the id again.
                job?.cancel()
            }
        }
    }

    companion object {
        fun recordException(tr: Throwable) {
            var current: Throwable? = tr
            // Errors anywhere in the cause chain that are not reported
            while (current != null) {
                when {
                    current is DeadSystemException -> {
                        return
                    }
                    // The check goes by class name, so a class with this simple name in any
                    // package is also skipped.
                    current.javaClass.name == "android.os.DeadSystemRuntimeException" ||
                        current.javaClass.name.endsWith(".DeadSystemRuntimeException") -> {
                        return
                    }
                    current is SQLiteCantOpenDatabaseException -> {
                        return
                    }
                }
                current = current.cause
            }
            // The top-level throwable tr is reported, not its root cause, and only when no link in
            // the chain matched.
            FirebaseCrashlytics.getInstance().recordException(tr)
        }
    }
}
