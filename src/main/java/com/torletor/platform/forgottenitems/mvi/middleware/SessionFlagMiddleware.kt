/*
 * Watches the effect stream for session MarkVisited effects and records each visit through the
 * session repository; the state flow is ignored.
 */
package com.torletor.platform.forgottenitems.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.forgottenitems.ForgottenItemsSessionRepository
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsEffect
import com.torletor.platform.forgottenitems.mvi.ForgottenItemsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

internal class SessionFlagMiddleware(
    private val sessionRepository: ForgottenItemsSessionRepository,
) : ForgottenItemsMiddleware {

    override fun invoke(
        effects: Flow<ForgottenItemsEffect>,
        state: Flow<ForgottenItemsState>,
    ): Flow<ForgottenItemsEffect> {
        // Every other effect type is filtered out, so this middleware reacts to nothing else.
        return effects.filterIsInstance<ForgottenItemsEffect.Session.MarkVisited>()
            .onEach {
                // Runs once per MarkVisited, so duplicate effects call the repository again.
                sessionRepository.markScreenVisited()
            }
            .emptyFlatMap()
    }
}
