package com.lansatec.clubs.zooclub.viewstate

import com.torletor.platform.entity.clubs.ZooClubStatus
import kotlinx.collections.immutable.ImmutableList

data class ZooClubStatusDataViewState(
    val isZooClubMember: Boolean,
    val clubMemberElementsIsVisible: Boolean,
    val unavailableElementsIsVisible: Boolean,
    val statusBlockConfig: StatusBlockConfig,
    val isLoading: Boolean,
    val pets: ImmutableList<ZooClubStatus.ZooClubPet>,
    val benefits: ImmutableList<ZooClubStatus.ZooClubBenefit>,
    val banner: String,
) {
    enum class StatusBlockConfig { COMMON_LOADING, UNAVAILABLE, PETS, BENEFITS }
}
