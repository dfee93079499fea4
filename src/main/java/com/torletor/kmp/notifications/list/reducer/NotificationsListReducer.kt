/*
 * Computes the next notifications list state from each store effect, and every branch returns
 * either a copy or the unchanged state. Initial and next-page loads record a request id and
 * section, and results are applied only when both still match, so late responses are dropped.
 * Loaded items are deduplicated by non-empty id, and items that are unread on the server but
 * already read locally (or that have no id) are shown as read. Ids marked read on screen build up
 * in pendingReadIds until ClearPendingReads removes them.
 */
package com.torletor.kmp.notifications.list.reducer

import com.torletor.kmp.notifications.common.data.NotificationAuthorization
import com.torletor.kmp.notifications.list.mvi.NotificationsListEffect
import com.torletor.kmp.notifications.list.mvi.NotificationsListState
import com.torletor.kmp.notifications.list.mvi.NotificationsListStoreEffect
import com.torletor.kmp.notifications.list.mvi.NotificationsSection

/**
 * Редьюсер списка уведомлений.
 */
internal val NotificationsListReducer: (
    effect: NotificationsListStoreEffect,
    state: NotificationsListState,
) -> NotificationsListState? = { effect, state ->
    when (effect) {
        is NotificationsListStoreEffect.Public -> when (val publicEffect = effect.effect) {
            is NotificationsListEffect.PermissionStatusReceived -> state.copy(
                authorization = publicEffect.authorization,
                isEducationVisible = publicEffect.authorization != NotificationAuthorization.AUTHORIZED,
            )
            else -> state
        }
        NotificationsListStoreEffect.Start -> state
        is NotificationsListStoreEffect.StartInitial -> state.copy(
            items = emptyList(),
            section = effect.section,
            isInitialLoading = true,
            initialError = null,
            isNextPageLoading = false,
            nextPageError = null,
            isLastPage = false,
            nextOffset = 0,
            activeRequestId = effect.requestId,
        )
        is NotificationsListStoreEffect.InitialSucceeded -> if (state.matches(effect.requestId, effect.section)) {
            // nextOffset comes from receivedCount, not from the size of the deduplicated list, so
            // dropping duplicates does not shift paging: with 10 received and 2 duplicates, 8
            // items are shown and nextOffset is 10.
            state.copy(
                items = buildList {
                    // Holds ids already seen in this page, so only the first item with a given id
                    // is kept.
                    val knownIds = mutableSetOf<String>()
                    effect.items.forEach { item ->
                        val itemId = item.id
                        // Empty ids skip the set, so every item without an id is kept: ids [a, "",
                        // a, ""] give a, "", "".
                        if (itemId.isEmpty() || knownIds.add(itemId)) {
                            // Уведомления без id и прочитанные локально показываются прочитанными
                            val renderedItem = if (item.isRead.not() && (itemId.isEmpty() || itemId in state.locallyReadIds)) {
                                item.copy(isRead = true)
                            } else {
                                item
                            }
                            add(renderedItem)
                        }
                    }
                },
                isInitialLoading = false,
                initialError = null,
                // Неполная страница (меньше 10 элементов) считается последней
                isLastPage = effect.receivedCount < 10,
                nextOffset = effect.receivedCount,
            )
        } else {
            // The result belongs to a superseded request or another section, so the current list
            // is left as it is.
            state
        }
        is NotificationsListStoreEffect.InitialFailed -> if (state.matches(effect.requestId, effect.section)) {
            state.copy(
                isInitialLoading = false,
                initialError = effect.error,
            )
        } else {
            state
        }
        is NotificationsListStoreEffect.StartNextPage -> if (
            effect.section != state.section ||
            effect.offset != state.nextOffset ||
            state.isInitialLoading ||
            state.isNextPageLoading ||
            state.isLastPage
        ) {
            // A next-page start is ignored unless its offset equals nextOffset and no load is
            // running and the last page has not been reached, so repeated triggers for the same
            // offset do nothing.
            state
        } else {
            // Replacing activeRequestId means only this page's result or failure will match
            // afterwards.
            state.copy(
                isNextPageLoading = true,
                nextPageError = null,
                activeRequestId = effect.requestId,
            )
        }
        is NotificationsListStoreEffect.NextPageSucceeded -> if (
            state.matches(effect.requestId, effect.section) &&
            effect.offset == state.nextOffset
        ) {
            // Besides the request id, the offset must match too; offset 10 with nextOffset 10 and
            // 10 received moves nextOffset to 20 and keeps paging open.
            state.copy(
                items = buildList(state.items.size + effect.items.size) {
                    addAll(state.items)
                    // Seeded from the items already shown, leaving out empty ids, so a new page
                    // cannot repeat an item that is already listed.
                    val knownIds = state.items
                        .mapNotNull { item -> item.id.takeIf { itemId -> itemId.isNotEmpty() } }
                        .toMutableSet()
                    effect.items.forEach { item ->
                        val itemId = item.id
                        val renderedItem = if (item.isRead.not() && (itemId.isEmpty() || itemId in state.locallyReadIds)) {
                            item.copy(isRead = true)
                        } else {
                            item
                        }
                        when {
                            // Items without an id are always appended; only non-empty ids go
                            // through the duplicate check.
                            itemId.isEmpty() -> add(renderedItem)
                            knownIds.add(itemId) -> add(renderedItem)
                        }
                    }
                },
                isNextPageLoading = false,
                nextPageError = null,
                isLastPage = effect.receivedCount < 10,
                nextOffset = state.nextOffset + effect.receivedCount,
            )
        } else {
            state
        }
        is NotificationsListStoreEffect.NextPageFailed -> if (
            state.matches(effect.requestId, effect.section) &&
            effect.offset == state.nextOffset
        ) {
            state.copy(
                isNextPageLoading = false,
                nextPageError = effect.error,
            )
        } else {
            state
        }
        // Logging the education press changes no state.
        NotificationsListStoreEffect.EducationPressedLogged -> state
        is NotificationsListStoreEffect.VisibleItemsBecameRead -> {
            val readIds = effect.ids
                .asSequence()
                .distinct()
                .toSet()
            // An empty id list returns the same state object.
            if (readIds.isEmpty()) {
                state
            } else {
                // Ids go into locallyReadIds so pages loaded later render them read, and into
                // pendingReadIds, where they stay until ClearPendingReads removes them.
                state.copy(
                    items = state.items.map { item ->
                        if (item.id in readIds && item.isRead.not()) {
                            item.copy(isRead = true)
                        } else {
                            item
                        }
                    },
                    locallyReadIds = state.locallyReadIds + readIds,
                    pendingReadIds = state.pendingReadIds + readIds,
                )
            }
        }
        // Flushing leaves pendingReadIds untouched; only ClearPendingReads removes ids, so ids not
        // cleared stay pending.
        NotificationsListStoreEffect.FlushPendingReads -> state
        is NotificationsListStoreEffect.ClearPendingReads -> state.copy(
            pendingReadIds = state.pendingReadIds - effect.ids.toSet(),
        )
        is NotificationsListStoreEffect.CopyReady,
        is NotificationsListStoreEffect.CouponCopied,
        -> state
    }
}

/**
 * Относится ли результат к активному запросу текущей секции.
 */
private fun NotificationsListState.matches(
    requestId: Long,
    section: NotificationsSection,
): Boolean = activeRequestId == requestId && this.section == section
