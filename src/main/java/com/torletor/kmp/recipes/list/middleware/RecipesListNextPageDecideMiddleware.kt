/*
 * Decides when to request the next recipe page. A scroll to the bottom is checked against the
 * state first, while a retry click always emits Request. Both paths emit the same Request effect.
 */
package com.torletor.kmp.recipes.list.middleware

import com.torletor.kmp.recipes.list.mvi.NextPageLoadingItemType
import com.torletor.kmp.recipes.list.mvi.RecipesListEffect
import com.torletor.kmp.recipes.list.mvi.RecipesListState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first

// START loadNextPage
fun recipesListNextPageDecideMiddleware(): (Flow<RecipesListEffect>, Flow<RecipesListState>) -> Flow<RecipesListEffect> =
    { effects, states ->
        channelFlow {
            effects.collect { effect ->
                when (effect) {
                    RecipesListEffect.Items.NextPage.ScrolledToBottom -> {
                        // Takes one state per scroll event; if the state flow has not emitted yet,
                        // this suspends and holds back later effects.
                        val state = states.first()
                        // Request the next page only if loading is shown without error, not yet requested and items remain.
                        with(state.recipeItemsState) {
                            // For example, 20 of 45 loaded, with a loading item and no pending
                            // request, sends Request; 45 of 45 or an Error item sends nothing.
                            if (nextPageLoadingItemType != null
                                && nextPageLoadingItemType !is NextPageLoadingItemType.Error
                                && !isNextPageHasAlreadyBeenRequested
                                && loadedItemsCount < totalItemsCount) {
                                send(RecipesListEffect.Items.NextPage.Request)
                            }
                        }
                    }
                    RecipesListEffect.Items.NextPage.OnRetryClicked -> send(RecipesListEffect.Items.NextPage.Request)
                    else -> Unit
                }
            }
        }
    }
// END loadNextPage
