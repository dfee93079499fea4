/*
 * Reduces listing effects for the recipe ingredient goods. It tracks the first-page and next-page
 * loading flags, the error footer and common error, the scroll-to-top request, the collected
 * visible items, and the merging of loaded goods into the item list and the local goods map. A
 * first page replaces the list and a next page appends to it. Comparing the number of loaded items
 * with the total decides whether the Loading footer stays. The next-page request flag is set by
 * NextPage.Request and cleared by a loaded next page or a new first-page Request.
 */
package com.torletor.platform.recipes.recipeingredients.mvi.reducer

import com.torletor.platform.cart.LocalGoodsUtils
import com.torletor.platform.favorites.GoodsWithAnimation
import com.torletor.platform.listing.android.mvi.NextPageLoadingItemType
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsEffect
import com.torletor.platform.recipes.recipeingredients.mvi.RecipeIngredientsState

internal class ItemsReducer :
    (RecipeIngredientsEffect.Items, RecipeIngredientsState) -> RecipeIngredientsState {
    override fun invoke(
        event: RecipeIngredientsEffect.Items,
        input: RecipeIngredientsState,
    ): RecipeIngredientsState {
        val goodsItemsState = input.goodsItemsState
        val localGoods = goodsItemsState.localGoods

        // CustomQtyClick and FdGoodsVisible do not change state here. GoodsVisible adds the
        // reported items to the visible items already collected instead of replacing them.
        return when (event) {
            is RecipeIngredientsEffect.Items.CustomQtyClick,
            is RecipeIngredientsEffect.Items.FdGoodsVisible,
            -> input

            is RecipeIngredientsEffect.Items.ItemsScrolledToTop ->
                input.copy(
                    goodsItemsState = goodsItemsState.copy(
                        needScrollItemsToTop = false,
                    ),
                )

            is RecipeIngredientsEffect.Items.GoodsVisible ->
                input.copy(
                    visibleItems = RecipeIngredientsState.VisibleItemsState(
                        input.visibleItems.items + event.visibleItems,
                    ),
                )

            // Clearing the next-page request flag here means a next-page request made for the old
            // list cannot block paging on the new one. RequestError then lowers the loading flag
            // and stores the error as commonError.
            RecipeIngredientsEffect.Items.FirstPage.Request ->
                input.copy(
                    goodsItemsState = goodsItemsState.copy(
                        isFirstPageLoading = true,
                        isNextPageHasAlreadyBeenRequested = false,
                    ),
                )

            is RecipeIngredientsEffect.Items.FirstPage.RequestError ->
                input.copy(
                    goodsItemsState = goodsItemsState.copy(
                        isFirstPageLoading = false,
                    ),
                    commonError = event.error,
                )

            is RecipeIngredientsEffect.Items.FirstPage.Requested ->
                input.copy(
                    goodsItemsState = goodsItemsState.copy(
                        needScrollItemsToTop = true,
                    ),
                )

            is RecipeIngredientsEffect.Items.FirstPage.Loaded ->
                throw NullPointerException()

            is RecipeIngredientsEffect.Items.FirstPage.SearchItemsLoaded -> {
                // New items start with the animation flag set to false.
                val newItems = event.goods.map { GoodsWithAnimation(false, it) }
                // More items remain to load while fewer than the total were received
                val nextPageLoadingItemType =
                    if (event.goods.size != event.totalCount) NextPageLoadingItemType.Loading else null
                // Local goods from earlier pages are kept. This page's goods are added to them
                // through LocalGoodsUtils.putByGoods.
                val updatedLocalGoods = localGoods.toMutableMap()
                event.goods.forEach { goods ->
                    LocalGoodsUtils.putByGoods(updatedLocalGoods, goods)
                }
                // A first page replaces the item list, and the current count restarts at the page
                // size. For example, totalCount 45 with 20 goods gives loadedItemsCount 20 and a
                // Loading footer.
                input.copy(
                    goodsItemsState = goodsItemsState.copy(
                        items = newItems,
                        totalItemsCount = event.totalCount,
                        loadedItemsCount = event.goods.size,
                        isFirstPageLoading = false,
                        nextPageLoadingItemType = nextPageLoadingItemType,
                        localGoods = updatedLocalGoods,
                    ),
                    chipsState = input.chipsState.copy(
                        chips = input.chipsState.chips.takeUnless { it.isNullOrEmpty() }
                            ?: event.categories,
                        chipsSelectingInProcess = false,
                        filteredIds = if (!input.chipsState.selectedId.isNullOrEmpty()) {
                            // Chips set by an earlier non-empty load are kept, and only a null or
                            // empty chip list takes the categories. While a chip is selected, the
                            // filter ids already stored are kept.
                            input.chipsState.filteredIds
                        } else {
                            // With no chip selected, the filter ids are rebuilt from each
                            // category's parentId as text. Null categories give null.
                            event.categories?.map { category -> category.parentId.toString() }
                        },
                    ),
                    commonError = null,
                )
            }

            // This flag stays set until a next page loads or a new first page is requested.
            // RequestError does not clear it.
            RecipeIngredientsEffect.Items.NextPage.Request ->
                input.copy(
                    goodsItemsState = goodsItemsState.copy(
                        isNextPageHasAlreadyBeenRequested = true,
                    ),
                )

            // Scrolling to the bottom changes nothing in this reducer.
            RecipeIngredientsEffect.Items.NextPage.ScrolledToBottom ->
                input

            // Retry shows the error footer in its loading form, and NextPage.RequestError shows it
            // with isLoading false.
            RecipeIngredientsEffect.Items.NextPage.OnRetryClicked ->
                input.copy(
                    goodsItemsState = goodsItemsState.copy(
                        nextPageLoadingItemType = NextPageLoadingItemType.Error(isLoading = true),
                    ),
                )

            is RecipeIngredientsEffect.Items.NextPage.Loaded ->
                throw NullPointerException()

            is RecipeIngredientsEffect.Items.NextPage.SearchItemLoaded -> {
                val newItems =
                    event.goods.map { GoodsWithAnimation(false, it) }
                // If the item list is null, the result stays null and no goods are appended.
                val updatedItems = goodsItemsState.items?.toMutableList()?.apply {
                    addAll(newItems)
                }
                // A null list counts as 0 loaded items.
                val itemsCount = updatedItems?.count() ?: 0
                // The footer stays Loading while the list size differs from the total. For
                // example, with a total of 45, 20 items held and 20 new ones gives 40, so the
                // footer stays Loading, and a further 5 gives 45, so the footer becomes null.
                val nextPageLoadingItemType =
                    if (itemsCount != goodsItemsState.totalItemsCount) NextPageLoadingItemType.Loading else null
                // As with the first page, this page's goods are added to the copied local goods
                // map.
                val updatedLocalGoods = localGoods.toMutableMap()
                event.goods.forEach { goods ->
                    LocalGoodsUtils.putByGoods(updatedLocalGoods, goods)
                }
                // loadedItemsCount becomes the size of the whole list, not the page size. The
                // request flag is cleared so that the next scroll can ask for another page.
                input.copy(
                    goodsItemsState = goodsItemsState.copy(
                        items = updatedItems,
                        isNextPageHasAlreadyBeenRequested = false,
                        loadedItemsCount = itemsCount,
                        nextPageLoadingItemType = nextPageLoadingItemType,
                        localGoods = updatedLocalGoods,
                    ),
                )
            }

            is RecipeIngredientsEffect.Items.NextPage.RequestError ->
                input.copy(
                    goodsItemsState = goodsItemsState.copy(
                        nextPageLoadingItemType = NextPageLoadingItemType.Error(isLoading = false),
                    ),
                )
        }
    }
}
