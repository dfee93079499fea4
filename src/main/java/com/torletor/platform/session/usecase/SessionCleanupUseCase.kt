/*
 * Contract for ending a session: a synchronous prepare step that returns a flag, then a suspending
 * cleanup.
 */
package com.torletor.platform.session.usecase

interface SessionCleanupUseCase {
    fun prepare(): Boolean
    suspend operator fun invoke(
        userDeleted: Boolean,
        forceCleanup: Boolean,
        onSessionEnded: (suspend () -> Unit)?
    )
}
