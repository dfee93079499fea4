/*
 * Maps the gateway's loyalty status response field by field onto the domain status, and keeps the
 * HTTP codes that count as unauthorized.
 */
package com.torletor.kmp.loyalty.programstatus.data

import com.gateway.api.v1.LoyaltyProgramStatusResponse
import com.torletor.kmp.loyalty.programstatus.LoyaltyProgramStatus

internal fun LoyaltyProgramStatusResponse.toDomain(): LoyaltyProgramStatus = LoyaltyProgramStatus(
    isNewLoyaltyProgramMember = isNewLoyaltyProgramMember,
    isUserPro = isUserPro,
    isBonusGameChoice = isBonusGameChoice,
    isLentaBarClubMember = isLentaBarClubMember,
    hasActualSubscriptions = hasActualSubscriptions,
    isAutoProlongationEnabled = isAutoProlongationEnabled,
    isDiscoveryClubMember = isDiscoveryClubMember,
    isZooClubMember = isZooClubMember,
)

/**
 * An HttpError with 401 or 403 makes the HTTP client report Unauthorized rather than Failed.
 */
internal val UNAUTHORIZED_HTTP_CODES = setOf(401, 403)
