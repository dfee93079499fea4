/*
 * Functional interface, so a lambda can build a DefaultRecipesFeature from a RecipesClient.
 */
package com.torletor.kmp.recipes

import com.torletor.kmp.recipes.repository.RecipesClient

fun interface RecipesFactory {
    fun create(client: RecipesClient): DefaultRecipesFeature
}
