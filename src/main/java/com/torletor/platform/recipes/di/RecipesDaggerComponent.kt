/*
 * Declares the Dagger component behind RecipesApi; its bindings come from four modules plus every
 * getter on RecipesDependencies.
 */
package com.torletor.platform.recipes.di

import com.torletor.platform.recipes.RecipesApi
import com.torletor.platform.recipes.di.recipedetails.RecipeDetailsModule
import com.torletor.platform.recipes.di.recipeingredients.RecipeIngredientsModule
import com.torletor.platform.recipes.di.recipeslist.RecipesListModule
import dagger.Component

@Component(
    modules = [
        RecipesFeatureModule::class,
        RecipesListModule::class,
        RecipeDetailsModule::class,
        RecipeIngredientsModule::class
    ],
    dependencies = [RecipesDependencies::class]
)
/**
 * It has no members of its own here, so Dagger implements each RecipesApi member from those
 * bindings.
 */
abstract class RecipesDaggerComponent : RecipesApi
