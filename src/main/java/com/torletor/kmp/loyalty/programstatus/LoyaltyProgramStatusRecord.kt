/*
 * Holds one loaded loyalty status with its request context and update time.
 */
package com.torletor.kmp.loyalty.programstatus

data class LoyaltyProgramStatusRecord internal constructor(
    val status: LoyaltyProgramStatus,
    val context: LoyaltyProgramStatusRequestContext,
    val updatedAtMillis: Long,
)
