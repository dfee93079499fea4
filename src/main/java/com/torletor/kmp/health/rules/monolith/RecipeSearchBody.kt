/*
 * Describes a JSON body whose RecipeList entries stay raw JSON; an absent key yields an empty
 * list.
 */
package com.torletor.kmp.health.rules.monolith

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
class RecipeSearchBody(
    @SerialName("RecipeList") val recipeList: List<JsonElement> = emptyList(),
)
