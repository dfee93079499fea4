/*
 * Keeps the current loyalty program status state in memory, starting at Unknown, and exposes it
 * both as a stream and as a one-off read; only an Available state yields a status, and any other
 * state maps to null.
 */
package com.torletor.kmp.loyalty.programstatus.repository

import com.torletor.kmp.loyalty.programstatus.CachedLoyaltyProgramStatusRepository
import com.torletor.kmp.loyalty.programstatus.LoyaltyProgramStatus
import com.torletor.kmp.loyalty.programstatus.LoyaltyProgramStatusState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class LoyaltyProgramStatusCache : CachedLoyaltyProgramStatusRepository {
    internal val cachedState = MutableStateFlow<LoyaltyProgramStatusState>(LoyaltyProgramStatusState.Unknown)
    val state: StateFlow<LoyaltyProgramStatusState> = cachedState.asStateFlow()

    /**
     * Repeated nulls and equal statuses are dropped, so collectors get a value only when the
     * extracted status changes.
     */
    override fun subscribe(): Flow<LoyaltyProgramStatus?> = state.map { (it as? LoyaltyProgramStatusState.Available)?.record?.status }.distinctUntilChanged()

    override fun getLatest(): LoyaltyProgramStatus? = (cachedState.value as? LoyaltyProgramStatusState.Available)?.record?.status
}
