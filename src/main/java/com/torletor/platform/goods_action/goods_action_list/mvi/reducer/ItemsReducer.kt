/*
 * Turns each items-related effect into a new list state. First-page effects replace or clear the
 * list, next-page effects append to it, and scroll effects set or clear needScrollItemsToTop. A
 * Request effect sets a loading flag that the matching Loaded, RequestError or Empty effect
 * clears. The second argument of GoodsActionsListState carries the error: first-page Loaded passes
 * null, the RequestError cases pass the effect's error, and every copy-based branch keeps whatever
 * error was already stored.
 */
package com.torletor.platform.goods_action.goods_action_list.mvi.reducer

import com.torletor.platform.goods_action.goods_action_list.mvi.GoodsActionsListEffect
import com.torletor.platform.goods_action.goods_action_list.mvi.GoodsActionsListState
import com.torletor.platform.goods_action.goods_action_list.mvi.model.NextPageLoadingItemType

@Suppress("LongMethod", "CyclomaticComplexMethod")
internal object ItemsReducer :
    Function2<GoodsActionsListEffect.Items, GoodsActionsListState, GoodsActionsListState> {

    override fun invoke(
        items: GoodsActionsListEffect.Items,
        state: GoodsActionsListState
    ): GoodsActionsListState {
        val itemsState = state.itemsState
        return when (items) {

            is GoodsActionsListEffect.Items.FirstPage -> {
                when (items) {
                    is GoodsActionsListEffect.Items.FirstPage.Requested -> {
                        // Asks the view to scroll to the top; ItemsScrolledToTop clears the flag
                        // once that is done.
                        state.copy(
                            itemsState = itemsState.copy(
                                needScrollItemsToTop = true
                            )
                        )
                    }
                    is GoodsActionsListEffect.Items.FirstPage.Request -> {
                        state.copy(
                            itemsState = itemsState.copy(
                                isFirstPageLoading = true
                            )
                        )
                    }
                    is GoodsActionsListEffect.Items.FirstPage.Loaded -> {
                        // A full page of 12 items means another page may follow
                        val doesPageContainData = items.actions.size == 12
                        // Builds a new state with a null error instead of copying, so any earlier
                        // error is dropped. The page replaces the list, and the count restarts at
                        // its size. For example, 12 items show the Loading footer, while 7 items
                        // leave no footer.
                        GoodsActionsListState(
                            itemsState.copy(
                                isFirstPageLoading = false,
                                nextPageLoadingItemType = if (doesPageContainData) NextPageLoadingItemType.Loading else null,
                                items = items.actions,
                                loadedItemsCount = items.actions.size,
                                isLastPage = items.isLastPage
                            ),
                            null
                        )
                    }
                    is GoodsActionsListEffect.Items.FirstPage.RequestError -> {
                        // Keeps the current items but turns off the first-page spinner and stores
                        // the effect's error.
                        GoodsActionsListState(
                            itemsState.copy(
                                isFirstPageLoading = false
                            ),
                            items.error
                        )
                    }
                    is GoodsActionsListEffect.Items.FirstPage.Empty -> {
                        // Empties the list but leaves loadedItemsCount, the footer type and
                        // isLastPage as they were.
                        state.copy(
                            itemsState = itemsState.copy(
                                isFirstPageLoading = false,
                                items = emptyList()
                            )
                        )
                    }
                }
            }

            is GoodsActionsListEffect.Items.NextPage -> {
                when (items) {
                    is GoodsActionsListEffect.Items.NextPage.ScrolledToBottom -> {
                        // This effect leaves the state unchanged here.
                        state
                    }
                    is GoodsActionsListEffect.Items.NextPage.Request -> {
                        state.copy(
                            itemsState = itemsState.copy(
                                isNextPageLoading = true
                            )
                        )
                    }
                    is GoodsActionsListEffect.Items.NextPage.Loaded -> {
                        // Appends the new page to a copy of the current list. For example, 12
                        // items held plus 12 loaded gives 24 items and loadedItemsCount 24, and
                        // the Loading footer stays because the page was full. A page of 5 gives 17
                        // items and removes the footer.
                        val itemsSum = itemsState.items.toMutableList()
                        itemsSum.addAll(items.actions)
                        // A full page of 12 items means another page may follow
                        val doesPageContainData = items.actions.size == 12
                        // Uses copy, so an error stored by an earlier effect stays in the state.
                        state.copy(
                            itemsState = itemsState.copy(
                                isNextPageLoading = false,
                                nextPageLoadingItemType = if (doesPageContainData) NextPageLoadingItemType.Loading else null,
                                items = itemsSum,
                                loadedItemsCount = itemsSum.size,
                                isLastPage = items.isLastPage
                            )
                        )
                    }
                    is GoodsActionsListEffect.Items.NextPage.RequestError -> {
                        // Turns the footer into Error(false), a failed row with no retry running,
                        // and records the error.
                        GoodsActionsListState(
                            itemsState.copy(
                                isNextPageLoading = false,
                                nextPageLoadingItemType = NextPageLoadingItemType.Error(false)
                            ),
                            items.error
                        )
                    }
                    is GoodsActionsListEffect.Items.NextPage.OnRetryClicked -> {
                        // A retry marks the footer Error(true) but does not touch
                        // isNextPageLoading; in this reducer only NextPage.Request sets that flag
                        // back to true.
                        state.copy(
                            itemsState = itemsState.copy(
                                nextPageLoadingItemType = NextPageLoadingItemType.Error(true)
                            )
                        )
                    }
                }
            }

            is GoodsActionsListEffect.Items.ItemClicked -> state

            is GoodsActionsListEffect.Items.ItemsScrolledToTop -> {
                // Clears the scroll request made by FirstPage.Requested.
                state.copy(
                    itemsState = itemsState.copy(
                        needScrollItemsToTop = false
                    )
                )
            }
        }
    }
}
