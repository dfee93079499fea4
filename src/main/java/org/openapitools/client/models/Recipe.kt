/*
 * Serializable recipe record; only complexity and numberPersons accept null values.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class Recipe (

    val id: String,

    val url: String,

    val name: String,

    val image: String,

    val imageNewUI: String,

    val complexity: Int?,

    val numberPersons: Int?

)
