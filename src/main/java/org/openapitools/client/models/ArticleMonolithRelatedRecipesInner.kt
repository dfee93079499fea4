/*
 * Represents one related recipe as a kotlinx.serialization data class, with every JSON key mapped
 * to a nullable property that defaults to null.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The generated serializer fills absent keys from these defaults, so even an empty JSON object
 * decodes.
 */
@Serializable
data class ArticleMonolithRelatedRecipesInner (

    @SerialName("id")
    val id: kotlin.Int? = null,

    @SerialName("title")
    val title: kotlin.String? = null,

    @SerialName("complexity")
    val complexity: kotlin.Int? = null,

    @SerialName("image")
    val image: kotlin.String? = null,

    @SerialName("imageNewUI")
    val imageNewUI: kotlin.String? = null,

    @SerialName("numberPersons")
    val numberPersons: kotlin.Int? = null,

    @SerialName("url")
    val url: kotlin.String? = null

)
