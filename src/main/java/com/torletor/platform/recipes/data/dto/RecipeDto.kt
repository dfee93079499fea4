/*
 * Carries one recipe in serialized form, mapping capitalized wire keys onto Kotlin properties.
 */
package com.torletor.platform.recipes.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only complexity and numberPersons accept null; the other seven keys have no defaults, so each
 * must be present when decoding.
 */
@Serializable
data class RecipeDto(
    @SerialName("Id")
    val id: String,
    @SerialName("Url")
    val url: String,
    @SerialName("Name")
    val name: String,
    @SerialName("Complexity")
    val complexity: String?,
    @SerialName("NumberPersons")
    val numberPersons: String?,
    @SerialName("Image")
    val image: String,
    @SerialName("ViewImage")
    val viewImage: String,
    @SerialName("ImageNewUI")
    val imageNewUI: String,
    @SerialName("Description")
    val description: String,
)
