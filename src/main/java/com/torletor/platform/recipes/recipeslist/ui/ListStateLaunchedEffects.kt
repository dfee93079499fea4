/*
 * Runs the recipes list's scroll side effects: scrolling to the top on request, reporting arrival
 * at the end, and setting isExpanded's target from the scroll direction. Each effect is keyed on
 * the state it reads, so it restarts when that state changes.
 */
package com.torletor.platform.recipes.recipeslist.ui

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.saveable.rememberSaveable
import com.lansatec.core.ui.scrolls.isScrolledToLastIndexWithOffset
import com.torletor.platform.recipes.recipeslist.RecipesListViewState
import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
fun ListStateLaunchedEffects(
    items: RecipesListViewState.ContentType.Items,
    recipesLazyListState: LazyListState,
    isExpanded: MutableTransitionState<Boolean>,
    itemsScrolledToTop: () -> Unit,
    itemsScrolledToBottom: () -> Unit,
) {
    // Restarts whenever the flag changes; when it is true, the effect jumps to item 0 and then
    // reports that through itemsScrolledToTop.
    LaunchedEffect(items.needScrollItemsToTop) {
        if (items.needScrollItemsToTop) {
            recipesLazyListState.scrollToItem(0)
            itemsScrolledToTop()
        }
    }
    LaunchedEffect(recipesLazyListState, items.bottomLoaderVisible) {
        // The offset is 2 while the bottom loader item is shown and 1 otherwise.
        // distinctUntilChanged makes the callback fire once per arrival at the end, not on every
        // frame.
        val offsetFromLastItemIndex = (if (items.bottomLoaderVisible) 1 else 0) + 1
        snapshotFlow {
            recipesLazyListState.isScrolledToLastIndexWithOffset(offsetFromLastItemIndex)
        }
            .distinctUntilChanged()
            .collect {
                if (it) itemsScrolledToBottom()
            }
    }
    // These hold the previous position, saved across recreation, and are compared with the current
    // one to find the scroll direction.
    var rememberIndex by rememberSaveable { mutableStateOf(0) }
    var rememberScrollOffset by rememberSaveable { mutableStateOf(0) }
    LaunchedEffect(recipesLazyListState.firstVisibleItemIndex, recipesLazyListState.firstVisibleItemScrollOffset) {
        val currentIndex = recipesLazyListState.firstVisibleItemIndex
        val lastVisibleItemIndex =
            recipesLazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: Int.MIN_VALUE
        val currentScrollOffset = recipesLazyListState.firstVisibleItemScrollOffset
        val isTopPosition = currentIndex == 0
        val isBottomPosition =
            lastVisibleItemIndex == recipesLazyListState.layoutInfo.totalItemsCount - 1
        // At the top or bottom the target is always expanded. Elsewhere, moving down (index 3 to
        // 4, or the same index with offset 10 to 40) collapses, moving up expands, and no change
        // gives null, which leaves the target as it was.
        val statusIsExpand: Boolean? = if (isTopPosition || isBottomPosition) {
            true
        } else {
            when {
                rememberIndex < currentIndex -> false
                rememberIndex > currentIndex -> true
                rememberScrollOffset < currentScrollOffset -> false
                rememberScrollOffset > currentScrollOffset -> true
                else -> null
            }
        }
        statusIsExpand?.let { isExpanded.targetState = it }
        rememberIndex = currentIndex
        rememberScrollOffset = currentScrollOffset
    }
}
