/*
 * Turns the repository's loyalty-registration completion flag into a one-time start-page snackbar
 * effect. Only the flag flow drives output; the actions and state flows are not read. Each true
 * value is reset in the repository before the completion snackbar effect is emitted, while false
 * values emit nothing.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware.bonuscards

import com.torletor.platform.profile.repository.CompletionLoyaltyRegistrationRepository
import com.torletor.platform.startpage.startpage.mvi.StartPageAction
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class ObserveLoyaltyCardStatusMiddleware(
    private val completionLoyaltyRegistrationRepository: CompletionLoyaltyRegistrationRepository
) : (Flow<StartPageAction>, Flow<StartPageState>) -> Flow<StartPageEffect> {

    override fun invoke(
        actions: Flow<StartPageAction>,
        state: Flow<StartPageState>
    ): Flow<StartPageEffect> {
        // flatMapLatest starts a fresh inner flow per flag value, cancelling the previous one if
        // it is still running.
        return completionLoyaltyRegistrationRepository.isCompleted.flatMapLatest { isCreated ->
            flow {
                // A false flag yields an empty inner flow, so no effect reaches the start page.
                if (isCreated) {
                    // Reset the flag so the snackbar is shown only once per completed registration
                    completionLoyaltyRegistrationRepository.resetCompletionIf(true)
                    emit(StartPageEffect.ShowSnackbar.CompleteRegistration)
                }
            }
        }
    }
}
