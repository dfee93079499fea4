package ru.talrolor.ui.splashscreen

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay

/**
 * Waits for the session while keeping the splash visible for at least 4 seconds; both run concurrently.
 */
internal suspend fun awaitOfferSplashMinimum(
    awaitSession: suspend () -> Unit,
): Unit = coroutineScope {
    val minimumJob = async { delay(4000L) }
    val sessionJob = async { awaitSession() }
    // Total wait is the longer of four seconds and the session; a session failure cancels the
    // delay.
    minimumJob.await()
    sessionJob.await()
}
