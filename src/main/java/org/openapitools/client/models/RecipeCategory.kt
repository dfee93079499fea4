/*
 * Serializable category record: integer id, name and integer sort value.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class RecipeCategory (

    val id: Int,

    val name: String,

    val sort: Int

)
