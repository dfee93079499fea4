/*
 * Serializable recipe record whose rating is nested as its own serializable class.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

/**
 * Only comment accepts null; every field here lacks a default, so decoding requires each one.
 */
@Serializable
data class RecipesTypeWidgetItem(
    val id: Long,
    val url: String,
    val complexity: Long,
    val name: String,
    val numberPersons: Long,
    val image: String,
    val imageNewUi: String,
    val description: String,
    val comment: List<String>?,
    val rating: RecipesTypeWidgetItemRating
)
