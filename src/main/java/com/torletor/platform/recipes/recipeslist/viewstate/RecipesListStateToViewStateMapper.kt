/*
 * Turns the shared recipes list MVI state into the Android view state: chips, main content and a
 * first-page overlay. A common error is wrapped in a Throwable so the error text formatter can
 * build a fullscreen title and subtitle. During the initial load of chips or items, an error
 * replaces the content entirely; after that, it still yields error content. Without an error,
 * items are mapped to platform models and the shared next-page loader state is translated into the
 * platform one.
 */
package com.torletor.platform.recipes.recipeslist.viewstate

import com.lansatec.core.error.android.AndroidErrorTextFormatter
import com.torletor.kmp.recipes.list.mvi.RecipesListState
import com.torletor.platform.entity.main.Category
import com.torletor.platform.recipes.mapper.toPlatform
import com.torletor.platform.recipes.recipeslist.RecipesListViewState
import com.torletor.platform.recipes.recipeslist.RecipesListViewState.ContentType
import com.torletor.platform.recipes.recipeslist.ui.ChipsViewState
import com.torletor.uikit.components.ChipsData
import kotlinx.collections.immutable.toImmutableList

internal class RecipesListStateToViewStateMapper(
    private val errorTextFormatter: AndroidErrorTextFormatter,
) : (RecipesListState) -> RecipesListViewState {
    override fun invoke(source: RecipesListState): RecipesListViewState {
        val itemsState = source.recipeItemsState
        val isInitLoadingItems = itemsState.isInitLoading
        val chipsState = source.chipsState
        // Null chips stay null, so the chip list falls back to empty further down.
        val chips = chipsState.chips?.map { Category(it.id, it.name, it.sort) }
        val isChipsLoading = chipsState.isChipsLoading
        // The formatter takes a Throwable, so the error's message is used, or the name of its kind
        // when there is no message.
        val error = source.commonError?.let { Throwable(it.message ?: it.kind.name) }
        val isInitLoadingChips = chipsState.isInitLoading
        // True only when an error arrives while chips or items are still in their first load.
        val chipsInitialError =
            (error != null && (isInitLoadingChips || isInitLoadingItems))
        // && binds tighter than ||, so loading chips are shown on their own. For example, one chip
        // that is not loading is hidden, while null chips that are loading are shown.
        val showChips =
            (chips != null && chips.size > 1) && !chipsInitialError || isChipsLoading

        // The else branch is taken only when an error exists during an initial load; otherwise the
        // when below picks error or items.
        val contentType = if (error == null || !isInitLoadingChips && !isInitLoadingItems) {
            val nextPageLoadingItemType = itemsState.nextPageLoadingItemType
            val isFirstPageLoading = itemsState.isFirstPageLoading
            when {
                // An error after the initial load still gives error content, with first-page
                // loading as its loading flag.
                error != null -> ContentType.Error(
                    errorTextFormatter.getFullscreenErrorTitle(error),
                    errorTextFormatter.getFullscreenErrorSubtitle(error),
                    isFirstPageLoading,
                )

                else -> {
                    val items = itemsState.items.map { it.toPlatform() }.toImmutableList()
                    // Null means there is no bottom loader; Error keeps its isLoading flag.
                    val mappedNextPageLoadingItemType = when (nextPageLoadingItemType) {
                        com.torletor.kmp.recipes.list.mvi.NextPageLoadingItemType.Loading -> NextPageLoadingItemType.Loading
                        is com.torletor.kmp.recipes.list.mvi.NextPageLoadingItemType.Error -> NextPageLoadingItemType.Error(
                            nextPageLoadingItemType.isLoading
                        )
                        null -> null
                    }
                    // The loader is visible only for Loading; an Error item is passed as the type
                    // but stays hidden.
                    val isLoadingMore =
                        nextPageLoadingItemType is com.torletor.kmp.recipes.list.mvi.NextPageLoadingItemType.Loading

                    ContentType.Items(
                        items = items,
                        bottomLoaderType = mappedNextPageLoadingItemType,
                        bottomLoaderVisible = isLoadingMore,
                        needScrollItemsToTop = itemsState.needScrollItemsToTop,
                        isChipsVisible = showChips,
                        isLoading = itemsState.isInitLoading,
                    )
                }
            }
        } else {
            val fullscreenErrorTitle = errorTextFormatter.getFullscreenErrorTitle(error)
            val fullscreenErrorSubtitle =
                errorTextFormatter.getFullscreenErrorSubtitle(error)
            ContentType.Error(
                title = fullscreenErrorTitle,
                subTitle = fullscreenErrorSubtitle,
                isLoading = itemsState.isFirstPageLoading,
            )
        }
        return RecipesListViewState(
            content = contentType,
            chipsViewState = ChipsViewState(
                isChipsVisible = showChips,
                isChipsLoading = isChipsLoading || isInitLoadingItems,
                chipsSelectingInProcess = chipsState.chipsSelectingInProcess,
                chipsItems = chips?.map { category ->
                    ChipsViewState.ChipsItem(
                        chipsId = category.id,
                        chips = ChipsData(
                            chipsText = category.category,
                            isChipsSelected = chipsState.selectedId == category.id,
                        ),
                    )
                } ?: emptyList(),
            ),
            showOverlay = itemsState.isFirstPageLoading,
        )
    }
}
