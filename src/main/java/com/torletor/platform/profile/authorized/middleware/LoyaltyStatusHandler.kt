/*
 * Passes isNewLoyaltyProgramMember from each Loyalty.Loaded effect to the loyalty program status
 * coordinator. It reads nothing else and changes no state itself.
 */
package com.torletor.platform.profile.authorized.middleware

import com.torletor.kmp.loyalty.programstatus.LoyaltyProgramStatusCoordinator
import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect

class LoyaltyStatusHandler(
    private val coordinator: LoyaltyProgramStatusCoordinator,
) : suspend (AuthorizedEffect.Loyalty.Loaded) -> Unit {

    override suspend fun invoke(loaded: AuthorizedEffect.Loyalty.Loaded) {
        coordinator.updateMemberStatus(loaded.loyalty.isNewLoyaltyProgramMember)
    }
}
