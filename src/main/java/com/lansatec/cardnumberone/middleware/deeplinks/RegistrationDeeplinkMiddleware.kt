/*
 * Waits for loyalty-fetched effects and, when the current state carries one of three registration
 * deeplink values, emits one follow-up effect chosen by that value. Each event reads the state
 * with first(), so the state flow must emit promptly or the chain stalls. transformLatest cancels
 * an unfinished emission when a newer fetch arrives.
 */
package com.lansatec.cardnumberone.middleware.deeplinks

import com.lansatec.cardnumberone.CardHomeStore
import com.lansatec.cardnumberone.CompleteRegistrationFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

// Once the loyalty profile is fetched, turns a pending registration deeplink into the matching effect.
class RegistrationDeeplinkMiddleware :
    (Flow<CardHomeStore.Effect>, Flow<CardHomeStore.State>) -> Flow<CardHomeStore.Effect> {

    override fun invoke(
        effects: Flow<CardHomeStore.Effect>,
        states: Flow<CardHomeStore.State>
    ): Flow<CardHomeStore.Effect> =
        effects
            .filterIsInstance<CardHomeStore.Effect.ProfileLoyalty.LoyaltyFetched>()
            .filter {
                // Events whose deeplink is null or another value are dropped here; the state is
                // read again below, so the empty branch is reached only if the deeplink changed
                // between the two reads.
                states.first().deeplink in setOf("registration", "registration-with-categories", "full-registration")
            }
            .transformLatest {
                val state = states.first()
                // Example: "full-registration" with isNewLoyaltyProgramMember true emits
                // LoyaltyRegistrationCompleted, while false or missing loyalty params emit
                // CompleteRegistration(Empty).
                emitAll(
                    when (state.deeplink) {
                        "full-registration" -> flowOf(
                            if (state.loyaltyProfileState.loyaltyParams?.isNewLoyaltyProgramMember == true)
                                CardHomeStore.Effect.ProfileLoyalty.LoyaltyRegistrationCompleted
                            else
                                CardHomeStore.Effect.Navigation.CompleteRegistration(CompleteRegistrationFlow.Empty)
                        )
                        "registration-with-categories" -> flowOf(
                            CardHomeStore.Effect.Navigation.CompleteRegistration(CompleteRegistrationFlow.Categories)
                        )
                        "registration" -> flowOf(
                            CardHomeStore.Effect.Navigation.CompleteRegistration(CompleteRegistrationFlow.Empty)
                        )
                        else -> emptyFlow()
                    }
                )
            }
}
