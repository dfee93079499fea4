/*
 * Links a lazy listing's scroll state to side effects: it scrolls back to the chips row when the
 * view state asks, reports when the end of the list is reached, and drives a header's expand
 * transition from scroll movement. ListStateLaunchedEffects is the entry point. It always installs
 * the scroll-to-top and bottom effects, and adds one of two expand effects only when a transition
 * is given and the view state is not loading. The expand effects write only targetState and leave
 * the animation to the transition.
 */
package com.torletor.platform.listing.android

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.lansatec.core.ui.scrolls.isScrolledToLastIndexWithOffset

@Composable
fun ListStateLaunchedEffects(
    items: ListingViewStateWithListeners.Items,
    state: LazyListState,
    isExpanded: MutableTransitionState<Boolean>?
) {
    val viewState = items.viewState
    ScrollToTopLaunchedEffect(items, state)
    ScrolledToBottomLaunchedEffect(items, state)
    if (isExpanded != null && !viewState.isLoading) {
        if (viewState.isTiles) {
            ShouldExpandLaunchedEffectTiles(state, isExpanded)
        } else {
            ShouldExpandLaunchedEffect(state, isExpanded, items.chipsViewState?.isMultilineChipsEnabled ?: false)
        }
    }
}

@Composable
fun ScrollToTopLaunchedEffect(items: ListingViewStateWithListeners.Items, state: LazyListState) {
    // The effect is keyed on the flag alone, so it reruns only when that flag changes, not when
    // chipsLazyListIndex changes on its own.
    LaunchedEffect(items.viewState.listStateLaunchedEffectParams.needScrollItemsToTop) {
        val needScrollTopParams = items.viewState.listStateLaunchedEffectParams
        if (needScrollTopParams.needScrollItemsToTop) {
            val currentIndex = needScrollTopParams.chipsLazyListIndex
            // Only scroll when the list is already at or past the chips row
            if (currentIndex == 0 || state.firstVisibleItemIndex >= currentIndex) {
                state.scrollToItem(currentIndex)
            }
            // The listener fires whenever the flag is set, whether or not the scroll above ran.
            items.listStateLaunchedEffectListeners.onItemsScrolledToTopProgrammatically()
        }
    }
}

@Composable
fun ScrolledToBottomLaunchedEffect(items: ListingViewStateWithListeners.Items, state: LazyListState) {
    // Updated on every composition and read by the effect below. With the loader and the floating
    // buttons both visible the threshold is 3.
    val isScrolledToBottomThreshold by rememberUpdatedState(1 +
        items.viewState.listStateLaunchedEffectParams.run {
            var additionalIndex = if (bottomLoaderVisible) 1 else 0
            if (isBottomFloatingButtonsVisible) additionalIndex += 1
            additionalIndex
        })
    // The effect below runs for the whole composition, so it reads the latest listeners through
    // this state instead of restarting.
    val currentItems by rememberUpdatedState(items)
    LaunchedEffect(Unit) {
        // snapshotFlow emits only when the result changes, so the listener fires once each time
        // the list enters the bottom state, not on every scroll frame.
        snapshotFlow { state.isScrolledToLastIndexWithOffset(isScrolledToBottomThreshold) }
            .collect {
                if (it) {
                    currentItems.listStateLaunchedEffectListeners.onItemsScrolledToBottom()
                }
            }
    }
}

@Composable
fun ShouldExpandLaunchedEffect(
    state: LazyListState,
    isExpanded: MutableTransitionState<Boolean>,
    isMultilineChipsEnabled: Boolean
) {
    // These are saved across recreation and hold the position from the previous run, which is the
    // baseline for judging direction.
    val firstVisibleItemIndex = rememberSaveable { mutableIntStateOf(0) }
    val firstVisibleItemScrollOffset = rememberSaveable { mutableIntStateOf(0) }
    LaunchedEffect(state.firstVisibleItemIndex, state.firstVisibleItemScrollOffset) {
        val currentIndex = state.firstVisibleItemIndex
        // When nothing is visible, MIN_VALUE never equals totalItemsCount - 1, even when that is
        // -1, so isLastItem stays false.
        val lastIndex = state.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: Int.MIN_VALUE
        val currentOffset = state.firstVisibleItemScrollOffset
        // If no goods row is visible this is 0, and the multiline branch can never match.
        val fillGoodsItemIndex = state.layoutInfo.visibleItemsInfo.firstOrNull {
            it.key is GoodsRowKey
        }?.index ?: 0

        val isLastItem = lastIndex == state.layoutInfo.totalItemsCount - 1
        // Compare with the previously remembered scroll position to detect the scroll direction
        val shouldExpanded = when {
            // The first matching branch wins. Going from index 5 to 7 collapses, going from 7 back
            // to 5 expands, and at the same index an offset moving from 40 to 20 expands.
            isMultilineChipsEnabled && currentIndex < fillGoodsItemIndex -> false
            !isMultilineChipsEnabled && currentIndex == 0 -> true
            isLastItem -> true
            firstVisibleItemIndex.intValue < currentIndex -> false
            firstVisibleItemIndex.intValue > currentIndex -> true
            firstVisibleItemScrollOffset.intValue < currentOffset -> false
            firstVisibleItemScrollOffset.intValue > currentOffset -> true
            else -> null
        }

        // Null means the position did not move, so the current target is kept.
        if (shouldExpanded != null) {
            isExpanded.targetState = shouldExpanded
        }

        // The position is stored after the decision, so the next run compares against it.
        firstVisibleItemIndex.intValue = currentIndex
        firstVisibleItemScrollOffset.intValue = currentOffset
    }
}

@Composable
fun ShouldExpandLaunchedEffectTiles(
    state: LazyListState,
    isExpanded: MutableTransitionState<Boolean>
) {
    val isExpandedFractionThreshold = with(LocalDensity.current) { 56.dp.toPx() }

    LaunchedEffect(state.firstVisibleItemIndex, state.firstVisibleItemScrollOffset) {
        // This is the main-axis offset of the first visible goods row, or 0 if none is visible.
        val horizontalScrollOffset = state.layoutInfo.visibleItemsInfo
            .firstOrNull { it.key is GoodsRowKey }
            ?.offset
            ?: 0
        // At a density of 2 the threshold is 112px: an offset of 50 or -30 expands, while 0 or 200
        // collapses.
        isExpanded.targetState = (horizontalScrollOffset < isExpandedFractionThreshold) && (horizontalScrollOffset != 0)
    }
}
