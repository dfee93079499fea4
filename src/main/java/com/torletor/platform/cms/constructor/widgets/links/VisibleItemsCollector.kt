/*
 * Receives lists of fully visible indices, diffs each list against the set kept in
 * lastVisibleItemsState, and sends an analytics effect through the current effect callback for
 * each newly visible link.
 */
package com.torletor.platform.cms.constructor.widgets.links

import androidx.compose.runtime.MutableState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.flow.FlowCollector

// Reports a "shown" event for every link that became fully visible since the previous emission.
private class VisibleItemsCollector<T>(
    private val lastVisibleItemsState: MutableState<Set<Int>>,
    private val linksRef: MutableState<ImmutableList<LinkItemViewState>>,
    private val effectRef: MutableState<(CmsLinksWidgetEffect) -> Unit>,
) : FlowCollector<List<Int>> {

    override suspend fun emit(value: List<Int>) {
        val firstVisibleItems = value.toSet()
        // Only indices absent from the previous emission count, so going from {0,1,2} to {1,2,3}
        // reports just 3.
        val newVisibleItems = firstVisibleItems.minus(lastVisibleItemsState.value)
        if (newVisibleItems.isNotEmpty()) {
            // Indices past the end of the links list are skipped, and positions are 1-based, so
            // index 3 becomes position 4.
            newVisibleItems.forEach { index ->
                linksRef.value.getOrNull(index)?.let { link ->
                    effectRef.value.invoke(
                        CmsLinksWidgetEffect.Analytics.CategoryCarouselShown(
                            cmsId = link.id,
                            categoryId = link.deeplink,
                            categoryName = link.name,
                            categoryPosition = index + 1,
                        )
                    )
                }
            }
        }
        // The set is stored even when nothing is new, so an item that leaves view is reported
        // again when it returns.
        lastVisibleItemsState.value = firstVisibleItems
    }
}
