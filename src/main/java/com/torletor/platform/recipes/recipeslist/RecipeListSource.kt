package com.torletor.platform.recipes.recipeslist

enum class RecipeListSource {
    CAROUSEL,
    DEEPLINK,
}
