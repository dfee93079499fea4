/*
 * Turns a profile-loading effect into one outcome effect by asking UserClient for the loyalty
 * card. On success it emits Fetched with the card's fields, otherwise Failed. The effect's content
 * is not read, so Load and Retry make the same request.
 */
package com.torletor.kmp.profile.loyaltyregistration.middleware

import com.torletor.kmp.profile.loyaltyregistration.mvi.LoyaltyRegistrationEffect
import com.torletor.kmp.profile.repository.ProfileFailure
import com.torletor.kmp.profile.repository.ProfileFailureReason
import com.torletor.kmp.profile.repository.UserClient

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

internal class LoyaltyProfileFlatMap(
    private val client: UserClient
) {
    suspend operator fun invoke(
        collector: FlowCollector<LoyaltyRegistrationEffect>,
        effect: LoyaltyRegistrationEffect
    ) {
        // Эффекты уже отфильтрованы: Load/Retry запускают загрузку профиля.
        accept(collector, effect)
    }

    private suspend fun accept(collector: FlowCollector<LoyaltyRegistrationEffect>, effect: LoyaltyRegistrationEffect) {
        // The inner flow is cold and emitAll collects it right away, so each invocation makes one
        // getLoyaltyCard call and emits exactly one effect before returning. An exception from the
        // client is not caught here.
        collector.emitAll(
            flow {
                val call = client.getLoyaltyCard(false)
                val card = call.data
                if (card != null) {
                    emit(
                        LoyaltyRegistrationEffect.Profile.Fetched(
                            firstName = card.firstName,
                            lastName = card.lastName,
                            isBirthdayEditable = card.isBirthdayEditable,
                            email = card.email,
                            birthday = card.birthday,
                        )
                    )
                } else {
                    // When the call has neither data nor failure, a ProfileFailure with reason
                    // UNKNOWN is built, so Failed always carries a non-null failure.
                    emit(
                        LoyaltyRegistrationEffect.Profile.Failed(call.failure ?: ProfileFailure(null, "", ProfileFailureReason.UNKNOWN))
                    )
                }
            },
        )
    }
}
