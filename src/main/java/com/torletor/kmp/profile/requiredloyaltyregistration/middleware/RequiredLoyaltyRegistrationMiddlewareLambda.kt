/*
 * Turns each Submit effect into one profile update request built from the latest registration
 * state, and answers it with a Save success or failure effect. Other effects are dropped, and
 * flatMapConcat handles submits one at a time in arrival order.
 */
package com.torletor.kmp.profile.requiredloyaltyregistration.middleware

import com.torletor.kmp.profile.repository.ProfileUpdate
import com.torletor.kmp.profile.repository.UserClient
import com.torletor.kmp.profile.requiredloyaltyregistration.mvi.RequiredLoyaltyRegistrationEffect
import com.torletor.kmp.profile.requiredloyaltyregistration.mvi.RequiredLoyaltyRegistrationState
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow

/**
 * The opt-in covers flatMapConcat, which kotlinx.coroutines marks as a preview API.
 */
@OptIn(FlowPreview::class)
class RequiredLoyaltyRegistrationMiddlewareLambda(
    private val client: UserClient,
) : (Flow<RequiredLoyaltyRegistrationEffect>, Flow<RequiredLoyaltyRegistrationState>) -> Flow<RequiredLoyaltyRegistrationEffect> {
    override fun invoke(
        effectFlow: Flow<RequiredLoyaltyRegistrationEffect>,
        selectState: Flow<RequiredLoyaltyRegistrationState>,
    ): Flow<RequiredLoyaltyRegistrationEffect> =
        effectFlow
            .filterIsInstance<RequiredLoyaltyRegistrationEffect.Submit>()
            .flatMapConcat {
                // State is read once per submit, so edits made while the request runs are not
                // sent.
                val state = selectState.first()
                // A later submit waits until this flow completes before its own state is read and
                // its request starts.
                flow {
                    // Only sex ids 1 and 2 are sent; any other value is left unset.
                    val result = client.updateProfile(
                        ProfileUpdate(
                            firstName = state.firstName.trim(),
                            sexId = state.sexId?.takeIf { it == 1 || it == 2 },
                            birthday = state.birthday,
                        )
                    )
                    val error = result.failure
                    // Data wins over failure; when both are null, nothing is emitted and the
                    // submit ends silently.
                    if (result.data != null) {
                        emit(RequiredLoyaltyRegistrationEffect.Save.Success)
                    } else {
                        error?.let { emit(RequiredLoyaltyRegistrationEffect.Save.Failed(it)) }
                    }
                }
            }
}
