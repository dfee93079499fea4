/*
 * Converts the add-pet configuration DTO into AddPetConfig. Pet type ids become ZooClubPet.Type
 * values, while breed and additional property lists for cats and dogs are rebuilt as domain
 * objects field by field.
 */
package com.torletor.platform.toggle.values

import com.torletor.platform.entity.clubs.ZooClubStatus
import com.torletor.platform.entity.toggles.AddPetConfig

/**
 * Exact, case-sensitive match on five known ids; anything else, such as "cat" or "HAMSTER", falls
 * back to OTHER rather than failing.
 */
internal fun String.petTypeToDomain(): ZooClubStatus.ZooClubPet.Type =
    when (this) {
        "RODENT" -> ZooClubStatus.ZooClubPet.Type.RODENT
        "CAT" -> ZooClubStatus.ZooClubPet.Type.CAT
        "DOG" -> ZooClubStatus.ZooClubPet.Type.DOG
        "BIRD" -> ZooClubStatus.ZooClubPet.Type.BIRD
        "FISH" -> ZooClubStatus.ZooClubPet.Type.FISH
        else -> ZooClubStatus.ZooClubPet.Type.OTHER
    }

/**
 * Every list keeps its order and length, and an empty list maps to an empty list.
 */
internal fun AddPetConfigDto.toDomain(): AddPetConfig =
    AddPetConfig(
        type = type.map { dto ->
            AddPetConfig.PetType(
                id = dto.id.petTypeToDomain(),
                value = dto.value,
                image = dto.image,
                avatar = dto.avatar,
            )
        },
        catBreed = catBreed.map { AddPetConfig.Breed(value = it.value, image = it.image, popular = it.popular) },
        dogBreed = dogBreed.map { AddPetConfig.Breed(value = it.value, image = it.image, popular = it.popular) },
        catAdditionalProperties = catAdditionalProperties.map { AddPetConfig.AdditionalProperty(id = it.id, value = it.value) },
        dogAdditionalProperties = dogAdditionalProperties.map { AddPetConfig.AdditionalProperty(id = it.id, value = it.value) },
    )
