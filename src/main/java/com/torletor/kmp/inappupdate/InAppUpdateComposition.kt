/*
 * Builds child coroutine scopes that live under a parent context's Job.
 */
package com.torletor.kmp.inappupdate

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

/**
 * Дочерний scope на главном диспетчере, привязанный к Job родительского контекста.
 */
fun screenScope(context: CoroutineContext): CoroutineScope {
    // Only a Job that is present and already inactive makes this throw IllegalStateException; a
    // context with no Job passes.
    if (context[Job.Key]?.isActive == false) {
        error("Владелец фичи закрыт")
    }
    // Main is added last, so it replaces any dispatcher in the parent context.
    return CoroutineScope(context + SupervisorJob(context[Job.Key]) + Dispatchers.Main)
}
