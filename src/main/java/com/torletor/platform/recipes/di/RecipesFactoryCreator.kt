package com.torletor.platform.recipes.di

import com.torletor.kmp.recipes.RecipesFeature

// Creates the recipes instance from the factory and client supplied by the dependencies.
class RecipesFactoryCreator(
    private val dependencies: RecipesDependencies
) : () -> RecipesFeature {
    /**
     * Calls create() on every invocation; nothing here caches the result.
     */
    override fun invoke(): RecipesFeature = dependencies.recipesFactory.create(dependencies.recipesClient)
}
