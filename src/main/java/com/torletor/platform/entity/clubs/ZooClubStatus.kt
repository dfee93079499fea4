package com.torletor.platform.entity.clubs

data class ZooClubStatus(
    val isZooClubAvailable: Boolean,
    val isZooClubMember: Boolean,
    val zooClubPets: List<ZooClubPet>,
    val zooClubBenefits: List<ZooClubBenefit>,
    val clubBanner: String,
) {
    data class ZooClubPet(
        val id: String,
        val name: String,
        val type: Type,
        val avatar: String?,
        val placeholderImage: String?,
    ) {
        enum class Type {
            CAT,
            DOG,
            RODENT,
            BIRD,
            FISH,
            OTHER,
        }
    }

    data class ZooClubBenefit(
        val iconUrl: String?,
        val title: String?,
    )
}
