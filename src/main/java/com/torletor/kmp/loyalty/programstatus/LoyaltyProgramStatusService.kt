/*
 * Gives internal code one handle holding both the status cache and the coordinator implementation.
 */
package com.torletor.kmp.loyalty.programstatus

import com.torletor.kmp.loyalty.programstatus.repository.LoyaltyProgramStatusCache

internal interface LoyaltyProgramStatusService {
    val cache: LoyaltyProgramStatusCache
    val coordinator: LoyaltyProgramStatusCoordinatorImpl
}
