/*
 * True when no given id is already pending a read; empty ids give true.
 */
package com.torletor.kmp.notifications.list.middleware

import com.torletor.kmp.notifications.list.mvi.NotificationsListState

internal fun NotificationsListState.hasNoPendingReads(ids: List<String>): Boolean =
    ids.none(pendingReadIds::contains)
