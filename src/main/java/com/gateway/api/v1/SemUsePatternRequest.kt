/*
 * Carries a used URL pattern as a kotlinx.serialization body: the relative URL, region and pattern
 * kind are required, while the remaining fields default to null and may be left out of the input.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request body describing a used URL pattern.
 */
@Serializable
data class SemUsePatternRequest(
    val relativeUrl: String,
    val regionId: Int,
    val patternType: PatternType,
    // Optional fields, null when not provided
    val city: String? = null,
    val pageNum: Int? = null,
    val entityId: Int? = null,
    val slug: String? = null,
    val filterId: Int? = null,
    val filterValue: Int? = null,
    val filterValues: List<Int>? = null
) {
    @Serializable
    enum class PatternType(val value: String) {
        @SerialName("category") CATEGORY("category"),
        @SerialName("item") ITEM("item"),
        @SerialName("filter") FILTER("filter"),
        @SerialName("action") ACTION("action"),
        @SerialName("brand") BRAND("brand"),
        @SerialName("recipe") RECIPE("recipe"),
        @SerialName("collection") COLLECTION("collection"),
        @SerialName("landing") LANDING("landing"),
        @SerialName("article") ARTICLE("article"),
        /**
         * In JSON this constant appears as "similar_products", not as its Kotlin name, so input
         * must use that exact form.
         */
        @SerialName("similar_products") SIMILAR_PRODUCTS("similar_products"),
        @SerialName("search") SEARCH("search"),
        @SerialName("default") DEFAULT("default")
    }
}
