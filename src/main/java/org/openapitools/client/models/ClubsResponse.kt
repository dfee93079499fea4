/*
 * Carries membership flags, teaser texts, a children list and a link as one serializable response
 * value.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * No property has a default or a nullable type, so decoding fails when any key is missing or null.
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
