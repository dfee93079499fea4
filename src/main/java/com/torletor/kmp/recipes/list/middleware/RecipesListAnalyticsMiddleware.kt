/*
 * Builds a middleware that reads only the effect stream and ignores the state stream. It answers
 * each screen-shown effect with one analytics call, taking the source from the config captured
 * when the middleware is created.
 */
package com.torletor.kmp.recipes.list.middleware

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.analytics.AnalyticsEvent
import com.torletor.kmp.analytics.AnalyticsValue
import com.torletor.kmp.recipes.list.mvi.RecipesListConfig
import com.torletor.kmp.recipes.list.mvi.RecipesListEffect
import com.torletor.kmp.recipes.list.mvi.RecipesListState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

/** Logs the screen-shown analytics event with the entry source; emits no effects. */
fun recipesListAnalyticsMiddleware(
    analytics: Analytics,
    config: RecipesListConfig,
): (Flow<RecipesListEffect>, Flow<RecipesListState>) -> Flow<RecipesListEffect> =
    { effectFlow, _ ->
        channelFlow {
            // Collecting keeps the returned flow active for as long as the effect stream runs.
            // Nothing is ever sent, so downstream receives no effects from this middleware.
            effectFlow.collect { effect ->
                when (effect) {
                    is RecipesListEffect.ScreenShown ->
                        analytics.log(
                            AnalyticsEvent("all_recipe_shown", mapOf("source" to AnalyticsValue.Text(config.source.analyticsValue)))
                        )

                    else -> Unit
                }
            }
        }
    }
