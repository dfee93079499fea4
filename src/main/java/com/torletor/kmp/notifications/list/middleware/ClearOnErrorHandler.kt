/*
 * Completion handler that empties the shared pending-job map on any throwable, which it otherwise
 * ignores.
 */
package com.torletor.kmp.notifications.list.middleware

import kotlinx.coroutines.Job

// Сбрасывает отложенные задачи при завершении.
internal class ClearOnErrorHandler(
    private val pending: MutableMap<Long, Job>,
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        pending.clear()
    }
}
