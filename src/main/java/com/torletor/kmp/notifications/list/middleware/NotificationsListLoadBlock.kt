/*
 * Drives paging for the notifications list. It watches store effects and checks the latest state
 * to decide whether to load the first page or a later one. Each load is reported as a start effect
 * followed by a success or failure effect, all sent on the producer scope passed to run. The
 * handlers share the request counter and a single active job, so at most one load is in flight.
 * Effects other than Start are ignored until Start has arrived.
 */
package com.torletor.kmp.notifications.list.middleware

import com.torletor.kmp.notifications.list.mvi.NotificationsListEffect
import com.torletor.kmp.notifications.list.mvi.NotificationsListResult
import com.torletor.kmp.notifications.list.mvi.NotificationsListState
import com.torletor.kmp.notifications.list.mvi.NotificationsListStoreEffect
import com.torletor.kmp.notifications.list.mvi.NotificationsSection
import com.torletor.kmp.notifications.list.repository.NotificationsListClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class NotificationsListLoadBlock(
    private val effects: Flow<NotificationsListStoreEffect>,
    private val states: Flow<NotificationsListState>,
    private val dispatcher: CoroutineDispatcher,
    private val client: NotificationsListClient,
) {
    private var started = false
    /**
     * Incremented before every load, so each start and its result share a fresh id; the first
     * request gets 1.
     */
    private var nextRequestId = 0L
    /**
     * Holds the only load in flight. startInitial cancels it, while retries and next-page loads
     * are refused while it is active.
     */
    private var activeJob: Job? = null
    private var requestedVisiblePage: Pair<String, Int>? = null

    suspend fun run(scope: ProducerScope<NotificationsListStoreEffect>) {
        // collect handles one effect at a time, so any suspension here, such as cancelAndJoin in
        // startInitial, delays every later effect.
        effects.collect { effect ->
            if (effect == NotificationsListStoreEffect.Start) {
                // Repeated Start effects are dropped, so the automatic first load happens only
                // once per block.
                if (started) return@collect
                started = true
                startInitial(scope, states.first().section)
                return@collect
            }
            if (!started) return@collect
            val publicEffect =
                (effect as? NotificationsListStoreEffect.Public)?.effect ?: return@collect
            when (publicEffect) {
                is NotificationsListEffect.SelectSection -> {
                    // startInitial has already sent StartInitial for the new section before
                    // FlushPendingReads is sent.
                    startInitial(scope, publicEffect.section)
                    scope.send(NotificationsListStoreEffect.FlushPendingReads)
                }
                NotificationsListEffect.SessionChanged -> startInitial(scope, NotificationsSection.ALL)
                NotificationsListEffect.RetryInitial -> retryInitial(scope)
                NotificationsListEffect.LoadNextPage -> startNextPage(scope, retry = false)
                NotificationsListEffect.RetryNextPage -> startNextPage(scope, retry = true)
                is NotificationsListEffect.ViewportChanged -> updateViewport(publicEffect)
                NotificationsListEffect.LifecycleStopped -> requestedVisiblePage = null
                else -> Unit
            }
        }
    }

    private suspend fun retryInitial(scope: ProducerScope<NotificationsListStoreEffect>) {
        // A retry never interrupts a running load and goes ahead only when the current state holds
        // an initial error.
        if (activeJob?.isActive == true) return
        val state = states.first()
        if (state.initialError == null) return
        startInitial(scope, state.section)
    }

    private suspend fun startInitial(
        scope: ProducerScope<NotificationsListStoreEffect>,
        section: NotificationsSection,
    ) {
        requestedVisiblePage = null
        val requestId = ++nextRequestId
        // Waits until the previous load has finished cancelling before announcing this one, so no
        // older result can follow StartInitial.
        activeJob?.cancelAndJoin()
        scope.send(NotificationsListStoreEffect.StartInitial(requestId, section))
        // UNDISPATCHED runs the body on the caller's thread up to its first suspension and only
        // then uses dispatcher; a null offset requests the first page of 10.
        activeJob = scope.launch(dispatcher, start = CoroutineStart.UNDISPATCHED) {
            val result = client.loadPage(section, offset = null, limit = 10)
            // If the job was cancelled but loadPage still returned normally, the result is dropped
            // rather than sent.
            if (!isActive) return@launch
            when (result) {
                is NotificationsListResult.Success -> scope.send(
                    NotificationsListStoreEffect.InitialSucceeded(
                        requestId = requestId,
                        section = section,
                        items = result.value,
                        receivedCount = result.value.size,
                    )
                )
                is NotificationsListResult.Failure -> scope.send(
                    NotificationsListStoreEffect.InitialFailed(
                        requestId = requestId,
                        section = section,
                        error = result.error,
                    )
                )
            }
        }
    }

    private suspend fun startNextPage(
        scope: ProducerScope<NotificationsListStoreEffect>,
        retry: Boolean,
    ): Boolean {
        // Returns false while any initial or next-page load is still running.
        if (activeJob?.isActive == true) return false
        val state = states.first()
        val offset = state.nextOffset
        // Example: with nextOffset 20 and no error, LoadNextPage passes and loads offset 20. Once
        // nextPageError is set, only RetryNextPage passes. An offset of 0 or less blocks both.
        if (
            state.isInitialLoading ||
            state.isNextPageLoading ||
            state.isLastPage ||
            offset <= 0 ||
            retry && state.nextPageError == null ||
            !retry && state.nextPageError != null
        ) return false
        val requestId = ++nextRequestId
        // Section and offset are captured here, so the result reports what was requested even if
        // state changes in the meantime.
        val section = state.section
        scope.send(NotificationsListStoreEffect.StartNextPage(requestId, section, offset))
        activeJob = scope.launch(dispatcher, start = CoroutineStart.UNDISPATCHED) {
            val result = client.loadPage(section, offset, limit = 10)
            if (!isActive) return@launch
            when (result) {
                is NotificationsListResult.Success -> scope.send(
                    NotificationsListStoreEffect.NextPageSucceeded(
                        requestId = requestId,
                        section = section,
                        offset = offset,
                        items = result.value,
                        receivedCount = result.value.size,
                    )
                )
                is NotificationsListResult.Failure -> scope.send(
                    NotificationsListStoreEffect.NextPageFailed(
                        requestId = requestId,
                        section = section,
                        offset = offset,
                        error = result.error,
                    )
                )
            }
        }
        return true
    }

    private suspend fun updateViewport(effect: NotificationsListEffect.ViewportChanged) {
        val state = states.first()
        // Example: 10 items give index 7, which is in range, so nothing changes. Up to three items
        // clamp the index to 0. An empty list makes getOrNull return null, and the requested page
        // is cleared.
        val threshold = (state.items.size - 3).coerceAtLeast(0)
        if (state.items.getOrNull(threshold) != null) return
        requestedVisiblePage = null
    }
}
