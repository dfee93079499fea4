/*
 * Describes one catalog item attribute, pairing an attribute id and name with its value.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * None of the seven properties has a default, so decoding needs every one present.
 */
@Serializable

data class CatalogItemAttribute (

    val id: Long,

    val name: String,

    val valueId: Long,

    val value: String,

    val alias: String,

    val slug: String,

    val valueSlug: String

)
