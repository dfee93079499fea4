/*
 * Nine boolean flags returned together as one serializable response object.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails if any of the nine flags is missing.
 */
@Serializable
data class LoyaltyProgramStatusResponse(
    val isNewLoyaltyProgramMember: Boolean,
    val isUserPro: Boolean,
    val isBonusGameChoice: Boolean,
    val isLentaBarClubMember: Boolean,
    val isHappyClubMember: Boolean,
    val hasActualSubscriptions: Boolean,
    val isAutoProlongationEnabled: Boolean,
    val isDiscoveryClubMember: Boolean,
    val isZooClubMember: Boolean,
)
