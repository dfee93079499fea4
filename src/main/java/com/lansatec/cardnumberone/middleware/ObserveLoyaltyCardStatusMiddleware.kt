/*
 * Turns the loyalty-registration completion flag into store effects and ignores the incoming
 * actions and states.
 */
package com.lansatec.cardnumberone.middleware

import com.lansatec.cardnumberone.CardHomeStore.Effect
import com.lansatec.cardnumberone.CardHomeStore.State
import com.torletor.platform.profile.repository.CompletionLoyaltyRegistrationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class ObserveLoyaltyCardStatusMiddleware(
    private val completionLoyaltyRegistrationRepository: CompletionLoyaltyRegistrationRepository
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {
    override fun invoke(actions: Flow<Effect>, states: Flow<State>): Flow<Effect> {
        // transformLatest cancels an unfinished emission whenever a newer flag value arrives.
        return completionLoyaltyRegistrationRepository.isCompleted.transformLatest { isCreated ->
            emitAll(
                flow {
                    // A false value emits nothing.
                    if (!isCreated) return@flow
                    // Each true value yields exactly two effects in this order: ClearCache, then
                    // RefreshAll.
                    emit(Effect.ClearCache)
                    emit(Effect.RefreshAll(State.RefreshType.IS_AFTER_CREATED_LOYALTY_CARD))
                }
            )
        }
    }
}
