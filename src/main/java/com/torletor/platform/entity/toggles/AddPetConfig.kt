/*
 * Immutable configuration grouping pet types with separate cat and dog breed and property lists;
 * every list defaults to empty, so an instance built without some lists still yields empty lists,
 * not nulls.
 */
package com.torletor.platform.entity.toggles

import com.torletor.platform.entity.clubs.ZooClubStatus

data class AddPetConfig(
    val type: List<PetType> = emptyList(),
    val catBreed: List<Breed> = emptyList(),
    val dogBreed: List<Breed> = emptyList(),
    val catAdditionalProperties: List<AdditionalProperty> = emptyList(),
    val dogAdditionalProperties: List<AdditionalProperty> = emptyList()
) {
    data class PetType(
        val id: ZooClubStatus.ZooClubPet.Type,
        val value: String,
        val image: String,
        val avatar: String
    )

    data class Breed(
        val value: String,
        val image: String,
        val popular: Int?
    )

    data class AdditionalProperty(
        val id: String,
        val value: String
    )
}
