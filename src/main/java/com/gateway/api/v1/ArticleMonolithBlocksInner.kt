/*
 * Models one article block for kotlinx.serialization as a required type tag plus one nullable
 * payload per block kind, each defaulting to null when absent from the JSON.
 */
package com.gateway.api.v1

import org.openapitools.client.models.Slider
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class does not check that the populated payload matches type.
 */
@Serializable
data class ArticleMonolithBlocksInner (

    @SerialName(value = "type")
    val type: ArticleMonolithBlocksInner.Type,

    @SerialName(value = "author")
    val author: Author? = null,

    @SerialName(value = "html")
    val html: Html? = null,

    @SerialName(value = "quote")
    val quote: Quote? = null,

    @SerialName(value = "slider")
    val slider: Slider? = null,

    @SerialName(value = "titleTextBackground")
    val titleTextBackground: TitleTextBackground? = null,

    @SerialName(value = "titleTextImage")
    val titleTextImage: TitleTextImage? = null

) {

    /**
     * Each constant's SerialName and value hold the same JSON string, so value gives the wire form
     * without calling the serializer.
     */
    @Serializable
    enum class Type(val value: String) {
        @SerialName("titleTextImage") TITLE_TEXT_IMAGE("titleTextImage"),
        @SerialName("titleTextBackground") TITLE_TEXT_BACKGROUND("titleTextBackground"),
        @SerialName("quote") QUOTE("quote"),
        @SerialName("slider") SLIDER("slider"),
        @SerialName("author") AUTHOR("author"),
        @SerialName("html") HTML("html");
    }
}
