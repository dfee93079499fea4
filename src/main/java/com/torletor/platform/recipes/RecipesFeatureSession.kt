package com.torletor.platform.recipes

import com.torletor.kmp.recipes.RecipesFeature

/**
 * Ref-counts access to a single shared [RecipesFeature] instance.
 *
 * The feature is created when the first consumer acquires it and closed
 * when the last consumer releases it.
 */
class RecipesFeatureSession(
    private val createRecipesFeature: () -> RecipesFeature
) {
    private val lock = Any()
    private var feature: RecipesFeature? = null
    private var refs: Int = 0

    fun acquire(): RecipesFeature =
        synchronized(lock) {
            // An existing feature is reused and its count goes up. Otherwise a new one is created
            // under the lock with a count of one.
            feature?.also { refs++ }
                ?: createRecipesFeature().also {
                    feature = it
                    refs = 1
                }
        }

    fun release() {
        synchronized(lock) {
            // A release without a matching acquire is ignored, so the count never goes below zero.
            if (refs <= 0) return
            refs--
            if (refs == 0) {
                feature?.close()
                feature = null
            }
        }
    }
}
