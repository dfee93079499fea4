/*
 * Entry points into recipe details, each holding a string in analyticsValue.
 */
package com.torletor.kmp.recipes.analytics

enum class RecipesDetailsEntrySource(val analyticsValue: String) {
    RECIPE_CAROUSEL("recipe_carousel"),
    ALL_RECIPE("all_recipe"),
    DEEPLINK("deeplink"),
    BANNER("banner"),
}
