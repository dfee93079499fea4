package com.torletor.testing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking

/** Cancels this scope and waits for its coroutines to end, so that none resumes on a main dispatcher reset after it. */
fun CoroutineScope.cancelAndWait() {
    val job = coroutineContext.job
    runBlocking { job.cancelAndJoin() }
}
