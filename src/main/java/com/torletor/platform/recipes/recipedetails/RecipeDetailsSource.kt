package com.torletor.platform.recipes.recipedetails

enum class RecipeDetailsSource {
    ALL_RECIPE,
    BANNER,
    DEEPLINK,
    RECIPE_CAROUSEL,
}
