/*
 * Turns each non-null loyalty program status from the cached repository into home-screen effects:
 * a status-changed user effect, and a content reload trigger when a known new-member flag becomes
 * true. Because transformLatest is used, a newer status cancels any comparison still in progress.
 * The actions flow is never read.
 */
package com.torletor.platform.main.home.mvi.middleware

import com.torletor.kmp.loyalty.programstatus.CachedLoyaltyProgramStatusRepository
import com.torletor.platform.main.home.mvi.effects.ContentReloadTriggerEffect
import com.torletor.platform.main.home.mvi.effects.UserEffect
import com.torletor.platform.main.home.mvi.states.HomeState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class ObserveLoyaltyProgramStatusMiddleware(
    private val cachedLoyaltyProgramStatusRepository: CachedLoyaltyProgramStatusRepository
) : (Flow<Any>, Flow<HomeState>) -> Flow<Any> {

    override fun invoke(
        actions: Flow<Any>,
        states: Flow<HomeState>
    ): Flow<Any> {
        return cachedLoyaltyProgramStatusRepository
            .subscribe()
            .filterNotNull()
            .transformLatest { programStatus ->
                emitAll(
                    flow {
                        emit(UserEffect.LoyaltyProgramStatusChanged(programStatus))

                        // Takes one snapshot of the current home state to compare the new status
                        // against.
                        val oldState = states.first()
                        val wasNewMember = oldState.userState.isNewLoyaltyProgramMember
                        val isNewMember = programStatus.isNewLoyaltyProgramMember

                        // Reload content only when a known status switches to "new member"
                        if (wasNewMember != null) {
                            // For example, false to true emits the reload, while true to false or
                            // true to true emits nothing.
                            if (isNewMember != wasNewMember && isNewMember) {
                                emit(ContentReloadTriggerEffect.LoyaltyProgramStatusChanged)
                            }
                        }
                    }
                )
            }
    }
}
