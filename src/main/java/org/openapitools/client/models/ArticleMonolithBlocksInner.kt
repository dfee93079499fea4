/*
 * Holds one article content block for kotlinx serialization: a required type tag names the block
 * kind, and six optional payload fields, each defaulting to null when absent from the input, carry
 * block content.
 */
package org.openapitools.client.models

/**
 * описание объекта в блоке
 */


@kotlinx.serialization.Serializable
data class ArticleMonolithBlocksInner (

    val type: Type,

    val author: Author? = null,

    val html: Html? = null,

    val quote: Quote? = null,

    val slider: Slider? = null,

    val titleTextBackground: TitleTextBackground? = null,

    val titleTextImage: TitleTextImage? = null

) {

    /**
     * Values: titleTextImage,titleTextBackground,quote,slider,author,html
     */
    @kotlinx.serialization.Serializable
    enum class Type(val value: kotlin.String) {
        /**
         * The SerialName strings are the exact wire values of type; by default, an unmatched
         * string fails decoding.
         */
        @kotlinx.serialization.SerialName(value = "titleTextImage") TITLE_TEXT_IMAGE("titleTextImage"),
        @kotlinx.serialization.SerialName(value = "titleTextBackground") TITLE_TEXT_BACKGROUND("titleTextBackground"),
        @kotlinx.serialization.SerialName(value = "quote") QUOTE("quote"),
        @kotlinx.serialization.SerialName(value = "slider") SLIDER("slider"),
        @kotlinx.serialization.SerialName(value = "author") AUTHOR("author"),
        /**
         * Each wire name equals a payload property name, e.g. "html" pairs with the html field.
         */
        @kotlinx.serialization.SerialName(value = "html") HTML("html");
    }

}
