/*
 * Turns list visibility effects into read reports. Each ViewportChanged or VisibleItemIdsChanged
 * cancels the pending job and starts a new debounced one. After the delay, that job reads the
 * current state and sends VisibleItemsBecameRead for the seen ids that are still unread. A session
 * change, lifecycle stop or section selection cancels the pending job and clears the remembered
 * viewport. No other effect produces output.
 */
package com.torletor.kmp.notifications.list.middleware

import com.torletor.kmp.notifications.list.mvi.NotificationsListEffect
import com.torletor.kmp.notifications.list.mvi.NotificationsListState
import com.torletor.kmp.notifications.list.mvi.NotificationsListStoreEffect
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first

internal fun notificationsListVisibilityMiddleware(
    dispatcher: CoroutineDispatcher,
): (Flow<NotificationsListStoreEffect>, Flow<NotificationsListState>) -> Flow<NotificationsListStoreEffect> =
    { effects, states ->
        channelFlow {
            // Holds the last deduplicated viewport list. Null means none was seen yet or it was
            // reset, so the next ViewportChanged always starts a job.
            var lastViewportIds: List<String>? = null
            // Both visibility branches share this one slot, so a change of either kind cancels
            // whichever report is pending.
            var debounceJob: Job? = null

            effects.collect { storeEffect ->
                val effect = (storeEffect as? NotificationsListStoreEffect.Public)?.effect
                when {
                    effect is NotificationsListEffect.ViewportChanged -> {
                        // Duplicates are removed before comparing, so [a, b, a] becomes [a, b] and
                        // matches an earlier [a, b]. That repeat is ignored and the running job
                        // keeps its timer.
                        val ids = effect.visibleIds.distinct()
                        if (ids == lastViewportIds) return@collect
                        lastViewportIds = ids
                        debounceJob?.cancel()
                        debounceJob = launch(dispatcher) {
                            delay(400L)
                            // Takes the state current after the wait, not the state at the time of
                            // the change, and keeps unread items with non-empty ids.
                            val unreadIds = states.first().items.asSequence()
                                .filterNot { it.isRead }
                                .map { it.id }
                                .filter { it.isNotEmpty() }
                                .toSet()
                            // Keeps the viewport order and drops ids that are not unread: ids [a,
                            // b, c] with unread {c, a} give [a, c].
                            val readIds = ids.filterTo(LinkedHashSet()) { it in unreadIds }
                            if (readIds.isNotEmpty() && isActive) {
                                send(NotificationsListStoreEffect.VisibleItemsBecameRead(readIds.toList()))
                            }
                        }
                    }

                    effect is NotificationsListEffect.VisibleItemIdsChanged -> {
                        // This branch neither compares with nor updates lastViewportIds, so an
                        // identical list still restarts the 1 000 ms wait.
                        val ids = effect.ids
                        debounceJob?.cancel()
                        // Items still visible after the delay and still unread are reported as read.
                        debounceJob = launch(dispatcher) {
                            delay(1_000L)
                            val unreadIds = states.first().items.asSequence()
                                .filterNot { it.isRead }
                                .map { it.id }
                                .filter { it.isNotEmpty() }
                                .toSet()
                            val readIds = ids.filterTo(LinkedHashSet()) { it in unreadIds }
                            if (readIds.isNotEmpty() && isActive) {
                                send(NotificationsListStoreEffect.VisibleItemsBecameRead(readIds.toList()))
                            }
                        }
                    }

                    effect == NotificationsListEffect.SessionChanged ||
                        effect == NotificationsListEffect.LifecycleStopped ||
                        effect is NotificationsListEffect.SelectSection -> {
                        // Clearing lastViewportIds makes the next ViewportChanged start a job even
                        // if its ids match the last viewport.
                        debounceJob?.cancel()
                        lastViewportIds = null
                    }
                }
            }
        }
    }
