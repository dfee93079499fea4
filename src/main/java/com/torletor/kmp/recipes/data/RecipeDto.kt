package com.torletor.kmp.recipes.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Имена полей — как в ответе. */
@Serializable
data class RecipeDto(
    @SerialName("Id") val id: String,
    @SerialName("Url") val url: String = "",
    @SerialName("Name") val name: String = "",
    @SerialName("Complexity") val complexity: String? = null,
    @SerialName("NumberPersons") val numberPersons: String? = null,
    @SerialName("Image") val image: String = "",
    @SerialName("ViewImage") val viewImage: String = "",
    @SerialName("ImageNewUI") val imageNewUI: String = "",
    @SerialName("Description") val description: String = "",
)
