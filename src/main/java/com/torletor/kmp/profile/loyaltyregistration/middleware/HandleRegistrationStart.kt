/*
 * Handles a registration start by reading the current state once and passing it to register.
 */
package com.torletor.kmp.profile.loyaltyregistration.middleware

import com.torletor.kmp.profile.loyaltyregistration.mvi.LoyaltyRegistrationEffect
import com.torletor.kmp.profile.loyaltyregistration.mvi.LoyaltyRegistrationState
import com.torletor.kmp.profile.repository.ProfileRegistrationSource
import com.torletor.kmp.profile.repository.UserClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first

internal suspend fun handleRegistrationStart(
    start: LoyaltyRegistrationEffect.Registration.Start,
    states: Flow<LoyaltyRegistrationState>,
    client: UserClient,
    source: ProfileRegistrationSource,
): Flow<LoyaltyRegistrationEffect> {
    // Only the first state is read, so later edits don't change this registration.
    val state = states.first()
    val birthday = state.birthday
    // A null or blank birthday returns an empty flow, so no client call and no effect happen.
    if (birthday.isNullOrBlank()) return emptyFlow()

    return register(client, state, birthday, source)
}
