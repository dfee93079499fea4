/*
 * Converts the toggle's catalog DTO into UI data: the list of pet types, grouped breed sections
 * per species, and extra properties per species. Only CAT and DOG have keys in breeds and
 * properties, so a lookup for any other type returns null. breedGroups runs once per species when
 * the object is constructed.
 */
package com.torletor.kmp.addpet.data

import com.torletor.kmp.addpet.publicstate.AddPetPublicState.BreedChoice
import com.torletor.kmp.addpet.publicstate.AddPetPublicState.BreedGroup
import com.torletor.kmp.addpet.publicstate.AddPetPublicState.BreedItem
import com.torletor.kmp.addpet.publicstate.AddPetPublicState.BreedSection
import com.torletor.kmp.addpet.publicstate.AddPetPublicState.TypeItem
import com.torletor.kmp.loyalty.pets.ZooPetType

/**
 * Каталог питомца из тоггла, приведённый к домену UI.
 *  Пустой блоб даёт пустые списки; вид с неизвестным id становится [ZooPetType.OTHER].
 */
class Catalog(dto: CatalogDto?) {

    /**
     * Types keep the DTO order. Each id must equal an enum name exactly, so "cat" in lower case
     * falls back to OTHER.
     */
    val types: ArrayList<TypeItem> = arrayListOf<TypeItem>().apply {
        dto?.type.orEmpty().forEach { type ->
            add(
                TypeItem(
                    ZooPetType.entries.firstOrNull { it.name == type.id } ?: ZooPetType.OTHER,
                    type.value,
                    type.image,
                ),
            )
        }
    }

    /**
     * Even with a null DTO, both keys are present, and each list still holds a popular group
     * containing only the without-breed item, plus the not-found group.
     */
    val breeds: Map<ZooPetType, List<BreedGroup>> = mapOf(
        ZooPetType.CAT to dto?.catBreed.orEmpty().breedGroups(),
        ZooPetType.DOG to dto?.dogBreed.orEmpty().breedGroups(),
    )

    val properties: Map<ZooPetType, List<CatalogDto.Property>> = mapOf(
        ZooPetType.CAT to dto?.catAdditionalProperties.orEmpty(),
        ZooPetType.DOG to dto?.dogAdditionalProperties.orEmpty(),
    )
}

/**
 * Сгруппировать породы:
 *  - «популярные»: сверху «без породы», затем все с `popular` по возрастанию `popular`;
 *  - далее по остальным — секции по первой букве «А, В, Д…»;
 *  - в конце «породы нет».
 */
private fun List<CatalogDto.Breed>.breedGroups(): List<BreedGroup> = buildList {
    // Any non-null popular value, including zero, makes a breed popular and keeps it out of the
    // letter sections.
    val popular = this@breedGroups.filter { it.popular != null }
    val other = this@breedGroups.filter { it.popular == null }

    add(
        BreedGroup(
            section = BreedSection.POPULAR,
            letter = null,
            items = buildList {
                add(BreedItem(BreedChoice.WithoutBreed, null))
                // The sort is stable, so breeds with equal popular ranks keep their DTO order.
                addAll(popular.sortedBy { it.popular }.map { BreedItem(BreedChoice.Named(it.value), it.image) })
            },
        ),
    )
    // Breeds are sorted by name, then grouped by their upper-cased first character. For example,
    // "бигль", "Акита" and "Басенджи" give А: Акита and Б: Басенджи, бигль. An empty name falls
    // under ' ', which sorts before the letters.
    other.sortedBy { it.value }.groupBy { it.value.firstOrNull()?.uppercaseChar() ?: ' ' }
        .entries
        .sortedBy { it.key }
        .forEach { (letter, items) ->
            add(
                BreedGroup(
                    section = BreedSection.LETTER,
                    letter = letter.toString(),
                    items = items.map { BreedItem(BreedChoice.Named(it.value), it.image) },
                ),
            )
        }
    // The not-found group always comes last, even when the DTO has no breeds.
    add(
        BreedGroup(
            section = BreedSection.NOT_FOUND,
            letter = null,
            items = listOf(BreedItem(BreedChoice.BreedNotFound, null)),
        ),
    )
}
