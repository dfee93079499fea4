/*
 * Models one related-article entry as a data class that kotlinx.serialization maps to JSON keys
 * id, title, image and url.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so decoding accepts objects missing any of these keys.
 */
@Serializable

data class ArticleMonolithRelatedArticlesInner (

    @SerialName(value = "id")
    val id: kotlin.Int? = null,

    @SerialName(value = "title")
    val title: kotlin.String? = null,

    @SerialName(value = "image")
    val image: kotlin.String? = null,

    @SerialName(value = "url")
    val url: kotlin.String? = null

)
