/*
 * Entry points into the recipes list, each holding a string in analyticsValue.
 */
package com.torletor.kmp.recipes.analytics

enum class RecipesListEntrySource(val analyticsValue: String) {
    RECIPE_CAROUSEL("recipe_carousel"),
    DEEPLINK("deeplink"),
}
