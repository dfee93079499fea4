/*
 * Exposes the coordinator implementation and the status cache as LoyaltyProgramStatusService
 * through overriding constructor properties.
 */
package com.torletor.kmp.loyalty.programstatus

import com.torletor.kmp.loyalty.programstatus.repository.LoyaltyProgramStatusCache

internal class LoyaltyProgramStatusServiceImpl(
    override val coordinator: LoyaltyProgramStatusCoordinatorImpl,
    override val cache: LoyaltyProgramStatusCache,
) : LoyaltyProgramStatusService
