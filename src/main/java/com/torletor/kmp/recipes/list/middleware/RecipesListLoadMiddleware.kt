/*
 * Turns request effects into recipe searches and sends the outcomes back as effects. The returned
 * function takes the incoming effect and state flows and returns a channelFlow. On a first-page
 * request, a chips-applied effect or a next-page request, it takes one state snapshot. It then
 * runs the search on the given dispatcher inside a launched child coroutine and sends a success or
 * failure effect. The channelFlow completes only once every launched search has finished, and
 * every other effect is ignored.
 */
package com.torletor.kmp.recipes.list.middleware

import com.torletor.kmp.recipes.common.data.RecipesResult
import com.torletor.kmp.recipes.list.mvi.RecipesListEffect
import com.torletor.kmp.recipes.list.mvi.RecipesListEffect.Chips
import com.torletor.kmp.recipes.list.mvi.RecipesListEffect.Items
import com.torletor.kmp.recipes.list.mvi.RecipesListEffect.ShowNextPageError
import com.torletor.kmp.recipes.list.mvi.RecipesListState
import com.torletor.kmp.recipes.repository.RecipesClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first

/**
 * Loads the first and the next pages of recipes on request effects,
 * reading the current state for the category and the offset.
 */
fun recipesListLoadMiddleware(
    dispatcher: CoroutineDispatcher,
    client: RecipesClient
): (
    Flow<RecipesListEffect>,
    Flow<RecipesListState>
) -> Flow<RecipesListEffect> =
    { incomeEffects, incomeStates ->
        channelFlow {
            // Holds only the latest first-page search; next-page jobs are not kept, so nothing
            // cancels them.
            var firstPageJob: Job? = null
            incomeEffects.collect { effect ->
                when (effect) {
                    Items.FirstPage.Request, Chips.Applied -> {
                        // The state is read once, before launching, so the category used is the
                        // one current when the effect arrived, not when the search runs.
                        val state = incomeStates.first()
                        // Each request runs in its own coroutine, so effects keep being collected;
                        // an earlier first-page request is cancelled when a new one starts.
                        firstPageJob?.cancel()
                        firstPageJob = launch {
                            // Sent from inside the job, so a request cancelled before its
                            // coroutine starts sends nothing.
                            send(Items.FirstPage.Requested)
                            when (
                                val result = withContext(dispatcher) {
                                    // Offset 0 restarts the list from its beginning whatever was
                                    // already loaded.
                                    client.search(
                                        categoryId = state.recipeItemsState.categoryId,
                                        offset = 0
                                    )
                                }
                            ) {
                                is RecipesResult.Success -> {
                                    // Chips already in state win when non-empty; if chips are null
                                    // or an empty list, the categories from the response are used
                                    // instead.
                                    send(
                                        element = Items.FirstPage.Loaded(
                                            recipes = result.value.recipes,
                                            categories = state.chipsState.chips?.takeIf { it.isNotEmpty() }
                                                ?: result.value.categories,
                                            totalCount = result.value.totalCount
                                        )
                                    )
                                }

                                is RecipesResult.Failure -> {
                                    send(Items.FirstPage.RequestError(error = result.error))
                                }
                            }
                        }
                    }

                    Items.NextPage.Request -> {
                        val state = incomeStates.first()
                        launch {
                            when (
                                val result = withContext(dispatcher) {
                                    // The offset continues after what is loaded; for example, with
                                    // 20 items loaded the search starts at offset 20.
                                    client.search(
                                        categoryId = state.recipeItemsState.categoryId,
                                        offset = state.recipeItemsState.loadedItemsCount
                                    )
                                }
                            ) {
                                is RecipesResult.Success -> {
                                    send(
                                        element = Items.NextPage.Loaded(
                                            recipes = result.value.recipes
                                        )
                                    )
                                }

                                is RecipesResult.Failure -> {
                                    // On failure two effects go out in this order: the list error
                                    // first, then the separate effect carrying the same error for
                                    // display.
                                    send(Items.NextPage.RequestError(error = result.error))
                                    send(ShowNextPageError(error = result.error))
                                }
                            }
                        }
                    }

                    else -> {}
                }
            }
        }
    }
