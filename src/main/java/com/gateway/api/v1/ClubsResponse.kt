/*
 * Carries club membership flags, teaser texts, a URL and a children list as one
 * kotlinx.serialization data object.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails unless every field is present.
 */
@Serializable
data class ClubsResponse (
    val isHappyClubMember: Boolean,
    val happyClubMemberTeaser: String,
    val isLentaBarClubMember: Boolean,
    val lentaBarClubTeaser: String,
    val isInChildhoodClub: Boolean,
    val isChildrenConfirmed: Boolean,
    val children: List<ClubsHappyChildren>,
    val isDiscoveryClubMember: Boolean,
    val discoveryClubUrl: String,
    val isZooClubMember: Boolean,
    val isZooClubAvailable: Boolean
)
