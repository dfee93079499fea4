/*
 * Describes an add-pet configuration for kotlinx.serialization: pet types, plus breed lists and
 * extra-property options kept separately for cats and dogs.
 */
package com.torletor.platform.toggle.values

import kotlinx.serialization.Serializable

@Serializable
data class AddPetConfigDto(
    val type: List<PetTypeDto>,
    val catBreed: List<BreedDto>,
    val dogBreed: List<BreedDto>,
    val catAdditionalProperties: List<AdditionalPropertyDto>,
    val dogAdditionalProperties: List<AdditionalPropertyDto>,
) {

    @Serializable
    data class PetTypeDto(
        val id: String,
        val value: String,
        val image: String,
        val avatar: String,
    )

    @Serializable
    data class BreedDto(
        val value: String,
        val image: String,
        val popular: Int?,
    )

    @Serializable
    data class AdditionalPropertyDto(
        val id: String,
        val value: String,
    )
}
