/*
 * Serializable recipe record for kotlinx.serialization; only complexity and numberPersons accept
 * null, and every other field is a required string.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class Recipe(
    val id: String,
    val url: String,
    val name: String,
    val image: String,
    val imageNewUI: String,
    val complexity: Int?,
    val numberPersons: Int?
)
