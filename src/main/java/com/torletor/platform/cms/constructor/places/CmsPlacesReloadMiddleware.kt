/*
 * Merges an effects stream with page states, a reload-policy stream and page lifecycle changes,
 * passing each to an injected handler. All four streams share one RuntimeState guarded by one
 * Mutex. The states collector only records the latest state. Policy events reach handlePolicyEvent
 * only after shouldTriggerPlacesReload approves them under the lock. The returned flow emits
 * nothing and lasts as long as effects are collected.
 */
package com.torletor.platform.cms.constructor.places

import com.torletor.platform.cms.constructor.core.models.page.CmsPageKey
import com.torletor.platform.cms.constructor.core.models.page.CmsReloadPolicy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class CmsPlacesReloadMiddleware<Effect : Any, State : Any>(
    private val policyFlow: Flow<CmsReloadPolicy>,
    private val lifecycleController: CmsPlacesPageLifecycleController,
    private val shouldTriggerPlacesReload: (CmsReloadPolicy, CmsPageKey?) -> Boolean,
    private val handlePolicyEvent: suspend (
        Mutex,
        RuntimeState<State>
    ) -> Unit,
    private val handleLifecycleEvent: suspend (
        CmsPlacesPageLifecycleChange,
        Mutex,
        RuntimeState<State>
    ) -> Unit,
    private val handleEffect: suspend (
        Effect,
        Flow<State>,
        Mutex,
        RuntimeState<State>
    ) -> Unit
) {

    // The collectors share one mutex-guarded runtime state and are cancelled once the effects flow ends.
    operator fun invoke(
        states: Flow<State>,
        effects: Flow<Effect>
    ): Flow<Nothing> = channelFlow {
        val mutex = Mutex()
        // pageState is set to IDLE before any collector launches, so every handler starts from
        // IDLE.
        val state = RuntimeState<State>().apply {
            pageState = PageState.IDLE
        }

        // These collectors launch into the channelFlow scope before effects are collected, so they
        // run alongside the effect handling.
        val statesJob = launchStatesCollector(states, mutex, state)
        val policyJob = launchPolicyCollector(mutex, state)
        val lifecycleJob = launchLifecycleCollector(mutex, state)

        try {
            effects.collect { effect ->
                handleEffect(effect, states, mutex, state)
            }
        } finally {
            // Being in finally, the cancellation also runs when effect collection throws or is
            // cancelled.
            statesJob.cancel()
            policyJob.cancel()
            lifecycleJob.cancel()
        }
    }

    private fun CoroutineScope.launchStatesCollector(
        states: Flow<State>,
        mutex: Mutex,
        state: RuntimeState<State>
    ): Job = launch {
        states.collect { latest ->
            mutex.withLock {
                // Each new state overwrites the previous one, so handlers see only the most
                // recent.
                state.latestState = latest
            }
        }
    }

    private fun CoroutineScope.launchPolicyCollector(
        mutex: Mutex,
        state: RuntimeState<State>
    ): Job = launch {
        policyFlow.collect { policy ->
            val shouldTrigger = mutex.withLock {
                // pageKey is passed as null while currentParams is null, and the predicate decides
                // that case.
                shouldTriggerPlacesReload(policy, state.currentParams?.pageKey)
            }
            if (!shouldTrigger) return@collect
            // The lock is already released here, so the handler can take the non-reentrant Mutex
            // itself without deadlocking.
            handlePolicyEvent(mutex, state)
        }
    }

    private fun CoroutineScope.launchLifecycleCollector(
        mutex: Mutex,
        state: RuntimeState<State>
    ): Job = launch {
        // Lifecycle changes are not filtered, and no lock is held when the handler is called.
        lifecycleController.changes.collect { change ->
            handleLifecycleEvent(change, mutex, state)
        }
    }
}
