package com.torletor.platform.cms.constructor.host.eager

import com.torletor.platform.cms.constructor.core.models.store.CmsWidgetStoreEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/** Whether the store has settled on a widget (content, error, or hidden). */
internal fun CmsWidgetStoreEntry?.isTerminal(): Boolean = when (this) {
    is CmsWidgetStoreEntry.Content,
    is CmsWidgetStoreEntry.Error,
    CmsWidgetStoreEntry.Hidden -> true
    // Nothing stored yet, initializing and loading are not settled, so waiting continues past
    // them.
    null,
    is CmsWidgetStoreEntry.Initializing,
    is CmsWidgetStoreEntry.Loading -> false
}

/** Suspends until [entries] emits an entry the store has settled on. */
internal suspend fun awaitTerminal(entries: Flow<CmsWidgetStoreEntry?>) {
    // Throws NoSuchElementException if the flow completes before a settled entry arrives.
    entries.first { it.isTerminal() }
}
