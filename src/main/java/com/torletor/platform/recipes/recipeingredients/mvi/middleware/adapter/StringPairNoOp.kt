/*
 * Takes two strings and does nothing; it is the default callback for sending analytics.
 */
package com.torletor.platform.recipes.recipeingredients.mvi.middleware.adapter

internal class StringPairNoOp : (String, String) -> Unit {

    override fun invoke(
        first: String,
        second: String,
    ) {
    }
}
