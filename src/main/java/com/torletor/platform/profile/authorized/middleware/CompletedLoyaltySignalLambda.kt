package com.torletor.platform.profile.authorized.middleware

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import com.torletor.platform.profile.repository.CompletionLoyaltyRegistrationRepository
import kotlinx.coroutines.flow.Flow

/**
 * Emits a Loyalty.Refresh effect whenever the repository's completion flag is true, ignoring both
 * effects and actions.
 */
class CompletedLoyaltySignalLambda(
    private val repository: CompletionLoyaltyRegistrationRepository,
) : (Flow<AuthorizedEffect>, Flow<*>) -> Flow<AuthorizedEffect> {

    override fun invoke(
        effects: Flow<AuthorizedEffect>,
        actions: Flow<*>,
    ): Flow<AuthorizedEffect> {
        // isCompleted is read once per invoke. A StateFlow replays its current value, so an
        // already-true flag triggers a refresh at once.
        return LoyaltyRefreshFlow(repository.isCompleted)
    }
}
