/*
 * Collects recipe-details effects until the flow completes or the calling coroutine is cancelled.
 */
package com.torletor.kmp.recipes.details.middleware

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.recipes.details.mvi.RecipesDetailsConfig
import com.torletor.kmp.recipes.details.mvi.RecipesDetailsState
import kotlinx.coroutines.flow.Flow

internal suspend fun collectRecipesDetailsEffects(
    effects: Flow<com.torletor.kmp.recipes.details.mvi.RecipesDetailsEffect>,
    analytics: Analytics,
    config: RecipesDetailsConfig,
    states: Flow<RecipesDetailsState>,
) {
    // A single collector serves every effect, so each one sees the same config and state flow.
    effects.collect(
        RecipesDetailsEffectCollector(
            analytics = analytics,
            config = config,
            states = states,
        ),
    )
}
