/*
 * Groups membership, availability and loading flags, a nullable network error, pet and benefit
 * lists and a banner string into one immutable value compared field by field.
 */
package com.lansatec.clubs.zooclub.mvi.substates

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.entity.clubs.ZooClubStatus

data class ZooClubStatusDataState(
    val isZooClubMember: Boolean,
    val isZooClubAvailable: Boolean,
    val isFirstTimeLoading: Boolean,
    val isLoading: Boolean,
    val error: BaseNetworkError?,
    val pets: List<ZooClubStatus.ZooClubPet>,
    val benefits: List<ZooClubStatus.ZooClubBenefit>,
    val banner: String
)
