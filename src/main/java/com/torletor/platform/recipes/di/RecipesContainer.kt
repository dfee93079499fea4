/*
 * Supplies DoubleCheckContainer with a lambda that turns a RecipesDependencies into the Dagger
 * component for this feature, and returns that component as the RecipesApi, since
 * RecipesDaggerComponent extends it.
 */
package com.torletor.platform.recipes.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.torletor.platform.recipes.RecipesApi
import com.torletor.platform.recipes.di.recipedetails.RecipeDetailsModule
import com.torletor.platform.recipes.di.recipeingredients.RecipeIngredientsModule
import com.torletor.platform.recipes.di.recipeslist.RecipesListModule

object RecipesContainer : DoubleCheckContainer<RecipesApi, RecipesDependencies>(
    { dependencies ->
        DaggerRecipesDaggerComponent
            .builder()
            .recipesFeatureModule(RecipesFeatureModule())
            .recipesListModule(RecipesListModule())
            .recipeDetailsModule(RecipeDetailsModule())
            .recipeIngredientsModule(RecipeIngredientsModule())
            .recipesDependencies(dependencies)
            .build()
    }
)
