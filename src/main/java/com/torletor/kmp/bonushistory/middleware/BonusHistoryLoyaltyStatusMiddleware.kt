/*
 * Passes each loyalty-status update effect from the bonus history store to the loyalty program
 * status coordinator.
 */
package com.torletor.kmp.bonushistory.middleware

import com.torletor.kmp.bonushistory.mvi.BonusHistoryStoreEffect
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.loyalty.programstatus.LoyaltyProgramStatusCoordinator
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach

/**
 * The second flow argument is unused; the Flow<Nothing> result never emits, so the update happens
 * only as a side effect while effects are collected.
 */
fun bonusHistoryLoyaltyStatusMiddleware(
    loyaltyProgramStatus: LoyaltyProgramStatusCoordinator,
): (Flow<*>, Flow<*>) -> Flow<Nothing> = { effects, _ ->
    effects
        .filterIsInstance<BonusHistoryStoreEffect.UpdateLoyaltyProgramStatus>()
        .onEach { effect ->
            loyaltyProgramStatus.updateMemberStatus(effect.isNewLoyaltyProgramMember)
        }
        .emptyFlatMap()
}
