package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * ZooClub status response.
 */
@Serializable
data class ZooClubStatusResponse(
    val isZooClubMember: Boolean,
    val isZooClubAvailable: Boolean,
    val pets: List<ZooClubPet>,
    val clubBenefits: List<ZooClubBenefit>,
    val clubBanner: String,
)
