/*
 * Turns each RetryCheck or LoadCheck effect into one Check result by asking the user client, at
 * the same time, whether loyalty registration is required and for the profile. transformLatest
 * cancels an unfinished check when a newer trigger arrives, so only the latest request emits. The
 * state flow is never read.
 */
package com.torletor.kmp.profile.requiredloyaltyregistration.middleware

import com.torletor.kmp.profile.repository.UserClient
import com.torletor.kmp.profile.requiredloyaltyregistration.mvi.RequiredLoyaltyRegistrationEffect
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class RequiredLoyaltyCheckMiddlewareFlowLambda(
    private val client: UserClient
) : (Flow<RequiredLoyaltyRegistrationEffect>, Flow<Any?>) -> Flow<RequiredLoyaltyRegistrationEffect> {
    override fun invoke(
        actions: Flow<RequiredLoyaltyRegistrationEffect>,
        state: Flow<Any?>
    ): Flow<RequiredLoyaltyRegistrationEffect> =
        actions
            .filter {
                // All other effects are dropped; only these two start a check.
                it is RequiredLoyaltyRegistrationEffect.RetryCheck ||
                    it is RequiredLoyaltyRegistrationEffect.LoadCheck
            }
            .transformLatest {
                emitAll(flow<RequiredLoyaltyRegistrationEffect> {
                    // coroutineScope waits for both calls; an exception from either cancels the
                    // other and propagates.
                    val check = coroutineScope {
                        val requiredAsync = async {
                            client.isLoyaltyRegistrationRequired()
                        }
                        val profileAsync = async {
                            client.getProfile()
                        }
                        val requiredApiResponse = requiredAsync.await()
                        // The profile's own failure is ignored; a null profile just leaves the
                        // fields empty or null.
                        val profileApiResponse = profileAsync.await().data
                        val required = requiredApiResponse.data
                        // Failed if the required call reports a failure or returns no data,
                        // whatever the profile returned.
                        if (requiredApiResponse.failure == null && required != null) {
                            // When required, phone and first name fall back to empty strings, a
                            // blank birthday becomes null, and a sexId other than 1 or 2 becomes
                            // null.
                            if (!required) {
                                RequiredLoyaltyRegistrationEffect.Check.NotRequired
                            } else {
                                // Забираем все возможные значения. Поле даты — строка.
                                RequiredLoyaltyRegistrationEffect.Check.Required(
                                    profileApiResponse?.phone.orEmpty(),
                                    profileApiResponse?.firstName.orEmpty().takeIf { it.isNotBlank() }.orEmpty(),
                                    profileApiResponse?.birthday.orEmpty().takeIf { it.isNotBlank() },
                                    profileApiResponse?.sexId.takeIf { it == 1 || it == 2 }
                                )
                            }
                        } else {
                            RequiredLoyaltyRegistrationEffect.Check.Failed
                        }
                    }

                    // Exactly one Check is emitted per trigger that is not cancelled.
                    emit(check)
                })
            }
}
