/*
 * Models the status as one of four states: unknown, unauthorized, loading for a given request
 * context, or available with a record and a refreshing flag.
 */
package com.torletor.kmp.loyalty.programstatus

sealed interface LoyaltyProgramStatusState {
    public data object Unknown : LoyaltyProgramStatusState
    public data object Unauthorized : LoyaltyProgramStatusState
    public data class Loading(val context: LoyaltyProgramStatusRequestContext) : LoyaltyProgramStatusState
    public data class Available(
        val record: LoyaltyProgramStatusRecord,
        val isRefreshing: Boolean,
    ) : LoyaltyProgramStatusState
}
