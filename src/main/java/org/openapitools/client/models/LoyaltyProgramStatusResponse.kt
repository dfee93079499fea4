/*
 * Holds nine boolean loyalty and subscription flags, which kotlinx.serialization can read from and
 * write to serialized data.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails unless every field is present.
 */
@Serializable
data class LoyaltyProgramStatusResponse (
    val isNewLoyaltyProgramMember: kotlin.Boolean,
    val isUserPro: kotlin.Boolean,
    val isBonusGameChoice: kotlin.Boolean,
    val isLentaBarClubMember: kotlin.Boolean,
    val isHappyClubMember: kotlin.Boolean,
    val hasActualSubscriptions: kotlin.Boolean,
    val isAutoProlongationEnabled: kotlin.Boolean,
    val isDiscoveryClubMember: kotlin.Boolean,
    val isZooClubMember: kotlin.Boolean
)
