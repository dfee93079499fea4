/*
 * Starts LinksItemsScrollLaunchedEffect for a widget, passing its items, the list scroll state,
 * the effect callback and the autoScroll flag unchanged.
 */
package com.torletor.platform.cms.constructor.widgets.links

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable

import kotlinx.collections.immutable.ImmutableList

@Composable
private fun LinksItemsScrollLambda(
    widgetId: String,
    items: ImmutableList<LinkItemViewState>,
    listState: LazyListState,
    onEffect: (CmsLinksWidgetEffect) -> Unit,
    autoScroll: Boolean
) {
    LinksItemsScrollLaunchedEffect(widgetId, items, listState, onEffect, autoScroll)
}
