/*
 * Maps one region's JSON object onto typed properties via kotlinx.serialization, keyed by each
 * SerialName.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Centre coordinates stay strings; with no defaults or nullable types, a missing or null key fails
 * decoding.
 */
@Serializable
data class Region (

    @SerialName(value = "id")
    val id: kotlin.Int,

    @SerialName(value = "name")
    val name: kotlin.String,

    @SerialName(value = "slug")
    val slug: kotlin.String,

    @SerialName(value = "centerLat")
    val centerLat: kotlin.String,

    @SerialName(value = "centerLng")
    val centerLng: kotlin.String,

    @SerialName(value = "isDefault")
    val isDefault: kotlin.Boolean,

    @SerialName(value = "mainDomain")
    val mainDomain: kotlin.Boolean

)
