package com.torletor.kmp.loyalty.programstatus

import kotlinx.coroutines.flow.StateFlow

/**
 * Authority for the loyalty program status snapshot.
 *
 * The coordinator owns one request job and one cache entry at a time.
 */
interface LoyaltyProgramStatusCoordinator {
    val state: StateFlow<LoyaltyProgramStatusState>
    /**
     * ensureRequest loads only when nothing matches the context, hardRefresh always reloads, and
     * refreshIfNeeded reloads missing or stale records.
     */
    fun ensureRequest(context: LoyaltyProgramStatusRequestContext)
    fun hardRefresh(context: LoyaltyProgramStatusRequestContext)
    fun refreshIfNeeded(context: LoyaltyProgramStatusRequestContext)
    fun invalidate()
    fun updateMemberStatus(isNewLoyaltyProgramMember: Boolean)
}
