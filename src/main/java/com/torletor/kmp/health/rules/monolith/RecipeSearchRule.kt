/*
 * Turns a raw response body into health flags: only isBodyUnreadable when decoding fails,
 * otherwise whether the recipe list is empty.
 */
package com.torletor.kmp.health.rules.monolith

import com.torletor.kmp.health.HealthBodyRule
import kotlinx.serialization.SerializationException

val recipeSearchRule = HealthBodyRule { rawBody ->
    val body = try {
        JSON.decodeFromString<RecipeSearchBody>(rawBody.decodeToString())
    } catch (e: SerializationException) {
        null
    }
    if (body == null) {
        mapOf("isBodyUnreadable" to true)
    } else {
        // A body without a RecipeList key also reports empty, through the default value.
        mapOf("recipeListEmpty" to body.recipeList.isEmpty())
    }
}
