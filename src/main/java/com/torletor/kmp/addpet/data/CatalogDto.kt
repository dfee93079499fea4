/*
 * Holds the catalog decoded by kotlinx.serialization: pet types, plus separate breed and
 * extra-property lists for cats and dogs.
 */
package com.torletor.kmp.addpet.data

import kotlinx.serialization.Serializable

@Serializable
data class CatalogDto(
    val type: List<Type>,
    val catBreed: List<Breed>,
    val dogBreed: List<Breed>,
    val catAdditionalProperties: List<Property>,
    val dogAdditionalProperties: List<Property>
) {

    /**
     * A missing popular key decodes as null, while every other field is required.
     */
    @Serializable
    data class Breed(
        val value: String,
        val image: String,
        val popular: Int? = null,
    )

    @Serializable
    data class Property (
        val id: String,
        val value: String,
    )

    @Serializable
    data class Type (
        val id: String,
        val value: String,
        val image: String,
        val avatar: String
    )
}
