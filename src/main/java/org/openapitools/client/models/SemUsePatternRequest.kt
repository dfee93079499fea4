/*
 * Defines a kotlinx.serialization request body whose JSON keys match the property names through
 * @SerialName. Only relativeUrl, regionId and patternType must be given, and the nested enum
 * limits patternType to a fixed set of strings.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The generated serializer fails to decode JSON that lacks any of the three properties without
 * defaults. Properties defaulting to null may be absent, and a default Json instance leaves them
 * out on encode unless encodeDefaults is set.
 */
@Serializable

data class SemUsePatternRequest (

    /* URL path */
    @SerialName(value = "relativeUrl")
    val relativeUrl: String,

    @SerialName(value = "regionId")
    val regionId: Int,

    @SerialName(value = "patternType")
    val patternType: PatternType,

    @SerialName(value = "city")
    val city: String? = null,

    @SerialName(value = "pageNum")
    val pageNum: Int? = null,

    @SerialName(value = "entityId")
    val entityId: Int? = null,

    @SerialName(value = "slug")
    val slug: String? = null,

    @SerialName(value = "filterId")
    val filterId: Int? = null,

    @SerialName(value = "filterValue")
    val filterValue: Int? = null,

    @SerialName(value = "filterValues")
    val filterValues: List<Int>? = null

) {

    @Serializable
    enum class PatternType(val value: String) {

        @SerialName(value = "category")
        CATEGORY("category"),

        @SerialName(value = "item")
        ITEM("item"),

        @SerialName(value = "filter")
        FILTER("filter"),

        @SerialName(value = "action")
        ACTION("action"),

        @SerialName(value = "brand")
        BRAND("brand"),

        @SerialName(value = "recipe")
        RECIPE("recipe"),

        @SerialName(value = "collection")
        COLLECTION("collection"),

        @SerialName(value = "landing")
        LANDING("landing"),

        @SerialName(value = "article")
        ARTICLE("article"),

        /**
         * The JSON form keeps the underscore, so the wire string is "similar_products".
         */
        @SerialName(value = "similar_products")
        SIMILAR_PRODUCTS("similar_products"),

        @SerialName(value = "search")
        SEARCH("search"),

        @SerialName(value = "default")
        DEFAULT("default");
    }
}
