/*
 * A recipe list with categories and a total count; total is decoded as given, not computed from
 * the size of recipeList.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class RecipesListResponse (

    val total: kotlin.Int,
    val recipeList: kotlin.collections.List<Recipe>,
    val categoryList: kotlin.collections.List<RecipeCategory>

)
