/*
 * Carries the outcome of one status load: the mapped status, a rejected authorization, or any
 * other failure.
 */
package com.torletor.kmp.loyalty.programstatus.data

import com.torletor.kmp.loyalty.programstatus.LoyaltyProgramStatus

internal sealed interface LoyaltyProgramStatusResult {
    data class Success(val status: LoyaltyProgramStatus) : LoyaltyProgramStatusResult
    data object Unauthorized : LoyaltyProgramStatusResult
    data object Failed : LoyaltyProgramStatusResult
}
