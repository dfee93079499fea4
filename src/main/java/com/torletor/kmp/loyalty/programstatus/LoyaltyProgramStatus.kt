package com.torletor.kmp.loyalty.programstatus

/**
 * Loyalty eligibility and selected member programs of the current user.
 */
data class LoyaltyProgramStatus(
    val isNewLoyaltyProgramMember: Boolean,
    val isUserPro: Boolean,
    val isBonusGameChoice: Boolean,
    val isLentaBarClubMember: Boolean,
    val hasActualSubscriptions: Boolean,
    val isAutoProlongationEnabled: Boolean,
    val isDiscoveryClubMember: Boolean,
    val isZooClubMember: Boolean
)
