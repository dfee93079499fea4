/*
 * Calls the client once, each time the returned flow is collected, and turns the result into
 * effects: on success, an analytics event then back navigation; on failure, an analytics event
 * then a failure effect.
 */
package com.torletor.kmp.profile.loyaltyregistration.middleware

import com.torletor.kmp.profile.loyaltyregistration.mvi.LoyaltyRegistrationEffect
import com.torletor.kmp.profile.loyaltyregistration.mvi.LoyaltyRegistrationState
import com.torletor.kmp.profile.repository.ProfileRegistrationSource
import com.torletor.kmp.profile.repository.UserClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun register(
    client: UserClient,
    state: LoyaltyRegistrationState,
    birthday: String,
    source: ProfileRegistrationSource,
): Flow<LoyaltyRegistrationEffect> = flow {
    val result = client.register(
        state.name.text,
        state.lastName,
        birthday,
        state.email.text.ifEmpty { null },
        source,
    )
    val failure = result.failure
    // Data is checked first, so a result with both data and failure counts as success; with
    // neither, nothing is emitted.
    when {
        result.data != null -> {
            emit(LoyaltyRegistrationEffect.Analytics.UserUpdate)
            emit(LoyaltyRegistrationEffect.Navigation.BackAfterSuccess)
        }
        failure != null -> {
            emit(
                LoyaltyRegistrationEffect.Analytics.UserUpdateError(
                    failure.message.orEmpty(),
                ),
            )
            emit(LoyaltyRegistrationEffect.Registration.Failed(failure))
        }
    }
}
