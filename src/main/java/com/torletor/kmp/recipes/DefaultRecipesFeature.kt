/*
 * Builds the MVI models for the recipes list and recipe details screens, all sharing one
 * RecipesStoreFactory and one root coroutine scope. Each create call first checks that the root
 * scope is still active. It then makes a screen scope with its own SupervisorJob under the root
 * job, running on Dispatchers.Main.immediate. It merges the built-in middlewares with the caller's
 * and packs them, with an initial state, reducer and start effects, into a StoreData. close
 * cancels the root scope, which cancels every screen scope and makes later create calls return
 * null.
 */
package com.torletor.kmp.recipes

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.log.LentaLogger
import com.torletor.kmp.mvi.StoreData
import com.torletor.kmp.mvi.Middleware
import com.torletor.kmp.recipes.details.middleware.RecipesDetailsLoadMiddlewareEffectsLambda
import com.torletor.kmp.recipes.details.middleware.collectRecipesDetailsEffects
import com.torletor.kmp.recipes.details.middleware.recipesDetailsNavigationMiddleware
import com.torletor.kmp.recipes.details.mvi.RecipesDetailsConfig
import com.torletor.kmp.recipes.details.mvi.RecipesDetailsEffect
import com.torletor.kmp.recipes.details.mvi.RecipesDetailsModel
import com.torletor.kmp.recipes.details.mvi.RecipesDetailsState
import com.torletor.kmp.recipes.details.reducer.RecipesDetailsReducer
import com.torletor.kmp.recipes.list.middleware.recipesListAnalyticsMiddleware
import com.torletor.kmp.recipes.list.middleware.recipesListChipsMiddleware
import com.torletor.kmp.recipes.list.middleware.recipesListLoadMiddleware
import com.torletor.kmp.recipes.list.middleware.recipesListNavigationMiddleware
import com.torletor.kmp.recipes.list.middleware.recipesListNextPageDecideMiddleware
import com.torletor.kmp.recipes.list.mvi.RecipesListConfig
import com.torletor.kmp.recipes.list.mvi.RecipesListEffect
import com.torletor.kmp.recipes.list.mvi.RecipesListModel
import com.torletor.kmp.recipes.list.mvi.RecipesListState
import com.torletor.kmp.recipes.list.reducer.RecipesListReducer
import com.torletor.kmp.recipes.mvi.RecipesStoreFactory
import com.torletor.kmp.recipes.repository.RecipesClient
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

class DefaultRecipesFeature(
    client: RecipesClient,
    analytics: Analytics,
    logger: LentaLogger,
    context: CoroutineContext,
) : RecipesFeature {

    /**
     * Created once per feature and shared by every screen built here; its client, analytics,
     * logger and dispatchers feed the middlewares and StoreData below.
     */
    val factory = RecipesStoreFactory(client, analytics, logger)

    // Root scope фичи.
    val scope = CoroutineScope(context + SupervisorJob(context[Job]))

    override fun createList(config: RecipesListConfig, middlewares: Set<Middleware<RecipesListEffect, RecipesListState>>): RecipesListModel? {
        // False once close has cancelled this scope or the outer parent job was cancelled; then no
        // model is created.
        return if (scope.isActive) {
            val ctx = scope.coroutineContext
            // Scope экрана: дочерний job scope фичи на Dispatchers.Main.immediate.
            val screenContext = ctx + SupervisorJob(ctx[Job])
            val immediateScope = CoroutineScope(screenContext + Dispatchers.Main.immediate)
            // The default dispatcher from the factory is handed only to the load middleware.
            val scheduler = factory.dispatchers.default
            // Set union: the caller's middlewares are added after the built-in ones, and one equal
            // to an existing element is not added twice.
            val storeMiddlewares = setOf<Middleware<RecipesListEffect, RecipesListState>>(
                recipesListLoadMiddleware(scheduler, factory.client),
                recipesListNextPageDecideMiddleware(),
                recipesListChipsMiddleware(),
                recipesListNavigationMiddleware(),
                recipesListAnalyticsMiddleware(factory.analytics, config),
            ) + middlewares
            // Positional arguments, so their order must follow the constructor; the item list
            // starts empty with both numeric fields at zero.
            val initialState = RecipesListState(
                RecipesListState.ChipsState(true, true, false, null, null),
                RecipesListState.RecipeItemsState(null, true, true, false, null, emptyList(), 0, 0, false),
                null,
            )
            RecipesListModel(
                data = StoreData(
                    storeMiddlewares,
                    initialState,
                    emptyList(),
                    factory.logger,
                    RecipesListReducer,
                    factory.dispatchers,
                ),
                startEffects = listOf(
                    RecipesListEffect.ScreenShown,
                    RecipesListEffect.Items.FirstPage.Request,
                ),
                scope = immediateScope,
            )
        } else {
            // Returns null after close, as the RecipesFeature contract states; the message goes to
            // println, not the feature logger.
            println("RecipesFeature уже закрыт: экран создать нельзя")
            null
        }
    }

    override fun createDetails(config: RecipesDetailsConfig, middlewares: Set<Middleware<RecipesDetailsEffect, RecipesDetailsState>>): RecipesDetailsModel? {
        return if (scope.isActive) {
            val ctx = scope.coroutineContext
            // Scope экрана: дочерний job scope фичи на Dispatchers.Main.immediate.
            val screenContext = ctx + SupervisorJob(ctx[Job])
            val immediateScope = CoroutineScope(screenContext + Dispatchers.Main.immediate)
            val scheduler = factory.dispatchers.default
            // The third middleware is a lambda whose flow builder is cold, so
            // collectRecipesDetailsEffects runs only once the returned flow is collected,
            // receiving the effect and state streams.
            val storeMiddlewares = setOf<Middleware<RecipesDetailsEffect, RecipesDetailsState>>(
                RecipesDetailsLoadMiddlewareEffectsLambda(scheduler, config, factory.client),
                recipesDetailsNavigationMiddleware(config),
                { effects, states -> flow { collectRecipesDetailsEffects(effects, factory.analytics, config, states) } },
            ) + middlewares
            // Only the recipe name comes from config; the other fields start as false, null, empty
            // lists or zero.
            val initialState = RecipesDetailsState(
                config.recipeName,
                false,
                null,
                emptyList(),
                emptyList(),
                emptyList(),
                0,
                null,
            )
            RecipesDetailsModel(
                data = StoreData(
                    storeMiddlewares,
                    initialState,
                    emptyList(),
                    factory.logger,
                    RecipesDetailsReducer,
                    factory.dispatchers,
                ),
                startEffects = listOf(
                    RecipesDetailsEffect.ScreenShown,
                    RecipesDetailsEffect.Load,
                ),
                scope = immediateScope,
            )
        } else {
            println("RecipesFeature уже закрыт: экран создать нельзя")
            null
        }
    }

    override fun close() {
        // Cancels the root SupervisorJob and with it every screen scope created above;
        // scope.isActive turns false, so later create calls return null, while the outer job
        // passed in context stays uncancelled.
        scope.cancel()
    }
}
