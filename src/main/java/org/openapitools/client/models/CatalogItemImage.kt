/*
 * Holds one catalog item image: an id, a position and five string variants.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * No property has a default or is nullable, so decoding fails if any field is missing.
 */
@Serializable
data class CatalogItemImage (

    val id : Int,
    val position : Int,
    val original : String,
    val large : String,
    val medium : String,
    val preview : String,
    val icon : String
)
