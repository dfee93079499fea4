/*
 * Runs the side effects for the promo grid. It reports each promo the first time it sits fully on
 * screen. While filter chips are visible, it also scrolls to a requested index and chooses which
 * header type to select. Leaving composition or hiding the chips cancels the two chip effects. The
 * reported-index set and the promo order map are remembered per items list, so a new list starts
 * reporting from scratch.
 */
package com.lansatec.personalpromo.list.view.content

import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import com.lansatec.personalpromo.common.PersonalPromoCallbackParams
import com.lansatec.personalpromo.list.view.PersonalPromoListViewState
import com.torletor.platform.entity.promo.PersonalPromoReceiveMethodType
import kotlinx.coroutines.flow.distinctUntilChanged

@Composable
internal fun PromoListLaunchedEffects(
    gridState: LazyGridState,
    items: List<PersonalPromoListViewState.Content>,
    filterChips: PersonalPromoListViewState.FilterChips,
    initialScrollIndex: Int?,
    receiveMethodToScrollTo: PersonalPromoReceiveMethodType?,
    onPromoViewed: (params: PersonalPromoCallbackParams) -> Unit,
    onSelectType: (type: PersonalPromoReceiveMethodType, chipAbsoluteIndex: Int) -> Unit,
    onScrolledToReceiveMethod: () -> Unit,
) {
    VisibleItemAnalyticsLaunchedEffect(
        gridState = gridState,
        items = items,
        onPromoViewed = onPromoViewed,
    )
    if (filterChips.isVisible) {
        ScrollToTypeLaunchedEffect(
            gridState = gridState,
            initialScrollIndex = initialScrollIndex,
            onScrolledToReceiveMethod = onScrolledToReceiveMethod,
        )
        SelectTypeOnInitOrReceiveMethodChangedLaunchedEffect(
            items = items,
            receiveMethodToScrollTo = receiveMethodToScrollTo,
            onSelectType = onSelectType,
        )
    }
}

@Composable
private fun VisibleItemAnalyticsLaunchedEffect(
    gridState: LazyGridState,
    items: List<PersonalPromoListViewState.Content>,
    onPromoViewed: (PersonalPromoCallbackParams) -> Unit,
) {
    // Maps each promo id to its position among PromoItem entries only, skipping headers. For
    // example, [Header, PromoA, Header, PromoB] gives A to 0 and B to 1. If an id repeats,
    // associate keeps its last position.
    val orderByPromoId = remember(items) {
        items
            .filterIsInstance<PersonalPromoListViewState.Content.PromoItem>()
            .mapIndexed { orderIndex, contentItem ->
                Pair(contentItem.item.id, orderIndex)
            }
            .associate { it.first to it.second }
    }
    // Holds grid indexes already reported. Set.add returns false for a repeat, so each index fires
    // at most once per items list.
    val reportedVisibleItemIndexes = remember(items) { mutableSetOf<Int>() }

    // Lets the long-running effect call the newest callback without restarting the collection.
    val onPromoListItemViewed by rememberUpdatedState(newValue = onPromoViewed)

    LaunchedEffect(gridState, items) {
        snapshotFlow {
            val rawVisibleItems = gridState.layoutInfo.visibleItemsInfo
            val layoutInfo = gridState.layoutInfo
            val filteredList = mutableListOf<LazyGridItemInfo>()
            filteredList.addAll(rawVisibleItems)
            if (filteredList.isNotEmpty()) {
                // A trailing item survives only if its bottom edge is within the sum of
                // viewportEndOffset and viewportStartOffset. With start 0 and end 800, an item at
                // y=700 with height 150 ends at 850 and is dropped.
                val viewportOffset = layoutInfo.viewportEndOffset + layoutInfo.viewportStartOffset

                // Drop trailing items that are not fully inside the viewport
                while (filteredList.isNotEmpty()) {
                    val lastItem = filteredList.last()
                    if (lastItem.offset.y + lastItem.size.height <= viewportOffset) break
                    filteredList.removeAt(filteredList.size - 1)
                }

                val firstItem = filteredList.firstOrNull()

                // Only the first remaining entry is checked against the top edge, and at most one
                // entry is removed here.
                if (firstItem != null && firstItem.offset.y < layoutInfo.viewportStartOffset) {
                    filteredList.removeAt(0)
                }
            }
            // snapshotFlow re-reads layoutInfo whenever it changes. distinctUntilChanged below
            // skips scroll frames that leave the same index list.
            filteredList.map { item -> item.index }
        }
            .distinctUntilChanged()
            .collect { visibleIndexes ->
                visibleIndexes.forEach { index ->
                    val contentItem = items.getOrNull(index)
                        // Headers and indexes outside the current items list are skipped.
                        as? PersonalPromoListViewState.Content.PromoItem
                        ?: return@forEach
                    val promo = contentItem.item
                    if (reportedVisibleItemIndexes.add(index)) {
                        // The callback gets the promo's order among promos, not its grid index. A
                        // promo id missing from the map is not reported, but its index stays
                        // marked.
                        orderByPromoId[promo.id]?.let { promoIndex ->
                            onPromoListItemViewed(
                                PersonalPromoCallbackParams(
                                    index = promoIndex,
                                    offerType = promo.type,
                                    id = promo.id,
                                    title = promo.title,
                                ),
                            )
                        }
                    }
                }
            }
    }
}

@Composable
private fun ScrollToTypeLaunchedEffect(
    gridState: LazyGridState,
    initialScrollIndex: Int?,
    onScrolledToReceiveMethod: () -> Unit,
) {
    // Keyed only on initialScrollIndex, so recomposing with the same value does not scroll again.
    // The callback runs only after scrollToItem has finished.
    LaunchedEffect(initialScrollIndex) {
        if (initialScrollIndex != null) {
            gridState.scrollToItem(initialScrollIndex)
            onScrolledToReceiveMethod()
        }
    }
}

@Composable
private fun SelectTypeOnInitOrReceiveMethodChangedLaunchedEffect(
    items: List<PersonalPromoListViewState.Content>,
    receiveMethodToScrollTo: PersonalPromoReceiveMethodType?,
    onSelectType: (type: PersonalPromoReceiveMethodType, chipAbsoluteIndex: Int) -> Unit,
) {
    LaunchedEffect(
        items,
        receiveMethodToScrollTo,
    ) {
        // A null target leaves the chip selection untouched.
        if (receiveMethodToScrollTo != null) {
            if (items.size < 2) return@LaunchedEffect
            // Uses the header type equal to receiveMethodToScrollTo, or the first header type if
            // none matches. With no headers at all, nothing is selected.
            val activeType = items
                .filterIsInstance<PersonalPromoListViewState.Content.Header>()
                .map { it.type }
                .takeIf {
                    it.isNotEmpty()
                }
                ?.let {
                    it.find { itType ->
                        itType == receiveMethodToScrollTo
                    } ?: it.first()
                }
                ?: return@LaunchedEffect

            val headerIndex = items.indexOfFirst { item ->
                item is PersonalPromoListViewState.Content.Header && item.type == activeType
            }.let {
                // A found index of 1 is reported as 0, and every other value passes through
                // unchanged. A missing header gives -1, which the check below rejects.
                if (it != 1) it else 0
            }
            if (headerIndex >= 0) {
                onSelectType(activeType, headerIndex)
            }
        }
    }
}
