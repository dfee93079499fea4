/*
 * Declares the recipes feature's public contract: a component exposing three factories, one each
 * for the recipes list, recipe details and recipe ingredients components.
 */
package com.torletor.platform.recipes

import com.lansatec.feature.api.Component
import com.torletor.platform.recipes.recipedetails.RecipeDetailsComponent
import com.torletor.platform.recipes.recipeingredients.RecipeIngredientsComponent
import com.torletor.platform.recipes.recipeslist.RecipesListComponent

interface RecipesApi : Component {
    val recipesListComponentFactory: RecipesListComponent.Factory

    val recipeDetailsComponentFactory: RecipeDetailsComponent.Factory

    val recipeIngredientsComponentFactory: RecipeIngredientsComponent.Factory
}
