/*
 * Gives read access to a cached program status, either as a current snapshot or as a flow, and
 * both may be null.
 */
package com.torletor.kmp.loyalty.programstatus

import kotlinx.coroutines.flow.Flow

interface CachedLoyaltyProgramStatusRepository {
    fun getLatest(): LoyaltyProgramStatus?

    fun subscribe(): Flow<LoyaltyProgramStatus?>
}
