/*
 * Serializable category record; its id, name and sort fields are all required and non-null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class RecipeCategory(val id: Int, val name: String, val sort: Int)
