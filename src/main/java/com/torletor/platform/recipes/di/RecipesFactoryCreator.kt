package com.torletor.platform.recipes.di

// Creates the recipes instance from the factory and client supplied by the dependencies.
class RecipesFactoryCreator(
    private val dependencies: RecipesDependencies
) : () -> Any? {
    /**
     * Calls create() on every invocation; nothing here caches the result.
     */
    override fun invoke(): Any? = dependencies.recipesFactory.create(dependencies.recipesClient)
}
