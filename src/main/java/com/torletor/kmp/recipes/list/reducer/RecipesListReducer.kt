/*
 * A pure function that maps each effect and the current state to the next state. Effects such as
 * clicks, navigation, a chip select request or a scroll to the bottom return the state unchanged.
 * Selecting a chip toggles the category and marks the first page as loading. A first-page result
 * replaces the items and a next-page result appends to them. Each result keeps a loading footer
 * only while the item count differs from the total. Error effects turn loading flags off and set
 * either the screen-wide error or a footer error.
 */
package com.torletor.kmp.recipes.list.reducer

import com.torletor.kmp.recipes.list.mvi.NextPageLoadingItemType
import com.torletor.kmp.recipes.list.mvi.RecipesListEffect
import com.torletor.kmp.recipes.list.mvi.RecipesListState

/**
 * The chip and item sub-states are read once, so every branch copies from the same prior snapshot.
 */
val RecipesListReducer: (RecipesListEffect, RecipesListState) -> RecipesListState = { effect, state ->
    val chips = state.chipsState
    val items = state.recipeItemsState
    when (effect) {
        is RecipesListEffect.RecipeClicked,
        is RecipesListEffect.Chips.Applied,
        is RecipesListEffect.Navigation,
        is RecipesListEffect.ShowNextPageError,
        RecipesListEffect.ScreenShown -> {
            // Returning the identical instance means a data-class equality check sees no change
            // for these effects.
            state
        }

        is RecipesListEffect.Chips.Select -> state

        is RecipesListEffect.Chips.Selected -> {
            // Tapping the chip that is already selected deselects it. With selectedId "a" and
            // chipsId "a", isSelectedAgain is true, so selectedId and categoryId both become null;
            // chipsId "b" sets both to "b".
            val isSelectedAgain = effect.chipsId == chips.selectedId

            // Marks the first page as loading and resets the next-page guard.
            // chipsSelectingInProcess stays true until FirstPage.Loaded or FirstPage.RequestError
            // clears it.
            state.copy(
                recipeItemsState =
                items.copy(
                    categoryId = effect.chipsId.takeIf { !isSelectedAgain },
                    isFirstPageLoading = true,
                    isNextPageHasAlreadyBeenRequested = false,
                ),
                chipsState =
                chips.copy(
                    chipsSelectingInProcess = true,
                    selectedId = effect.chipsId.takeIf { !isSelectedAgain },
                ),
            )
        }

        is RecipesListEffect.Items -> when (effect) {
            is RecipesListEffect.Items.NextPage -> when (effect) {
                // Reaching the bottom alone changes nothing; within this reducer only
                // NextPage.Request sets the guard flag.
                RecipesListEffect.Items.NextPage.ScrolledToBottom ->state

                is RecipesListEffect.Items.NextPage.Request ->
                    state.copy(
                        recipeItemsState = items.copy(
                            isNextPageHasAlreadyBeenRequested = true,
                        ),
                    )

                is RecipesListEffect.Items.NextPage.Loaded -> {
                    // The new page goes after the existing items, with no check for duplicates.
                    val nextPageItems = items.items + effect.recipes

                    state.copy(
                        recipeItemsState = items.copy(
                            isNextPageHasAlreadyBeenRequested = false,
                            nextPageLoadingItemType = NextPageLoadingItemType.Loading.takeIf {
                                // The footer stays while the counts differ. With 20 items held, 20
                                // new ones and a total of 60, 40 != 60 keeps Loading; at 60 it
                                // becomes null. A count above the total also keeps it, since only
                                // equality removes it.
                                nextPageItems.size != items.totalItemsCount
                            },
                            items = nextPageItems,
                            loadedItemsCount = nextPageItems.size,
                        ),
                    )
                }

                is RecipesListEffect.Items.NextPage.RequestError ->
                    state.copy(
                        recipeItemsState = items.copy(
                            nextPageLoadingItemType = NextPageLoadingItemType.Error(false),
                        ),
                    )

                // Retry keeps the footer in the Error type but flips its flag to true, where
                // RequestError set false; no page request is issued here.
                RecipesListEffect.Items.NextPage.OnRetryClicked ->
                    state.copy(
                        recipeItemsState = items.copy(
                            nextPageLoadingItemType = NextPageLoadingItemType.Error(true),
                        ),
                    )
            }

            is RecipesListEffect.Items.FirstPage -> when (effect) {
                is RecipesListEffect.Items.FirstPage.Loaded ->
                    state.copy(
                        chipsState = chips.copy(
                            isInitLoading = false,
                            isChipsLoading = false,
                            chipsSelectingInProcess = false,
                            // categories without a numeric sort key go last
                            chips = effect.categories?.sortedBy { it.sort.toIntOrNull() ?: Int.MAX_VALUE },
                        ),
                        recipeItemsState = items.copy(
                            isInitLoading = false,
                            isFirstPageLoading = false,
                            nextPageLoadingItemType = NextPageLoadingItemType.Loading.takeIf {
                                // Applies the same footer rule to the fresh first page, so 20
                                // recipes with a total of 20 give no footer. This branch also
                                // clears commonError and every loading flag, and it replaces the
                                // chips with the sorted categories, or null if none arrived.
                                effect.recipes.size != effect.totalCount
                            },
                            items = effect.recipes,
                            loadedItemsCount = effect.recipes.size,
                            totalItemsCount = effect.totalCount,
                        ),
                        commonError = null,
                    )

                is RecipesListEffect.Items.FirstPage.Request -> state.copy(
                    recipeItemsState = items.copy(
                        isFirstPageLoading = true,
                        isNextPageHasAlreadyBeenRequested = false,
                    ),
                )

                is RecipesListEffect.Items.FirstPage.Requested -> state.copy(
                    recipeItemsState = items.copy(
                        needScrollItemsToTop = true,
                    ),
                )

                is RecipesListEffect.Items.FirstPage.RequestError ->
                    state.copy(
                        chipsState = chips.copy(
                            isChipsLoading = false,
                            chipsSelectingInProcess = false,
                        ),
                        recipeItemsState =
                        items.copy(
                            isFirstPageLoading = false,
                        ),
                        commonError = effect.error,
                    )
            }

            // Clears the needScrollItemsToTop flag set by FirstPage.Requested, so each first-page
            // request asks for one scroll to the top.
            RecipesListEffect.Items.ItemsScrolledToTop ->
                state.copy(
                    recipeItemsState =
                    items.copy(
                        needScrollItemsToTop = false,
                    ),
                )
        }
    }
}
