/*
 * Builds an MVI middleware that keeps one CMS places page loaded by giving
 * CmsPlacesReloadMiddleware a policy filter and handlers for policy events, page lifecycle changes
 * and screen effects. Each handler reads and writes the shared RuntimeState (current params, page
 * state, latest state) only while holding the supplied mutex. All loading goes through load, which
 * records LOADED or IDLE from the executor's result. A page that goes stale while detached is left
 * IDLE, so a later Attach loads it.
 */
package com.torletor.platform.cms.constructor.places

import com.torletor.platform.cms.constructor.core.models.page.CmsReloadPolicy
import com.torletor.platform.cms.constructor.core.repository.CmsConstructorCoordinator
import com.torletor.platform.cms.constructor.host.reload.matchesPage

import com.torletor.platform.mvi.Middleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.withLock

internal class DefaultCmsPlacesReloadMiddlewareFactory(
    private val placesLoadExecutor: PlacesLoadExecutor,
    private val coordinator: CmsConstructorCoordinator,
    private val policyFlow: Flow<CmsReloadPolicy>,
    private val lifecycleController: CmsPlacesPageLifecycleController,
    private val reloadPolicyMatcher: CmsPlacesReloadPolicyMatcher,
) : CmsPlacesReloadMiddlewareFactory {

    override fun <Effect : Any, State : Any> create(
        internalEffectToCmsReloadAction: (Effect) -> CmsPlacesReloadAction?,
        stateToParams: (State) -> CmsPlacesLoadParams,
        isEnabled: () -> Boolean,
    ): Middleware<Effect, State> {
        val middleware = CmsPlacesReloadMiddleware<Effect, State>(
            policyFlow = policyFlow,
            lifecycleController = lifecycleController,
            shouldTriggerPlacesReload = { policy, pageKey ->
                pageKey != null && isEnabled() && when (policy) {
                    is CmsReloadPolicy.Custom -> {
                        // A Custom policy reloads only when its plugin resolves, that plugin
                        // triggers places reload, and its target matches this page in the widgets
                        // index; an unresolved plugin gives false. Every other policy reloads
                        // whenever a page key exists and the middleware is enabled.
                        reloadPolicyMatcher
                            .pluginResolver
                            .resolve(policy)
                            ?.takeIf { it.triggersPlacesReload }
                            ?.let { matchesPage(it.resolveTarget(policy), pageKey, reloadPolicyMatcher.pageWidgetsIndex) }
                            ?: false
                    }

                    else -> true
                }
            },
            handlePolicyEvent = { mutex, state ->
                mutex.withLock {
                    val params = state.currentParams ?: return@withLock
                    coordinator.markPageStale(params.pageKey)
                    // A detached page is not loaded now; setting it to IDLE lets the Attach branch
                    // below load it later.
                    if (lifecycleController.isAttached(params.pageKey)) {
                        load(params, state)
                    } else {
                        state.pageState = PageState.IDLE
                    }
                }
            },
            handleLifecycleEvent = { change, mutex, state ->
                mutex.withLock {
                    val params = state.currentParams
                    // Events for any other page are ignored, and so is every event before the
                    // first load sets currentParams.
                    if (params?.pageKey != change.key) return@withLock
                    when (change.event) {
                        CmsPlacesPageLifecycleChangeEvent.Attach ->
                            if (state.pageState == PageState.IDLE) load(params, state)

                        CmsPlacesPageLifecycleChangeEvent.Detach -> Unit

                        CmsPlacesPageLifecycleChangeEvent.Release -> {
                            coordinator.releasePage(change.key)
                            state.pageState = PageState.IDLE
                        }
                    }
                }
            },
            handleEffect = { effect, states, mutex, state ->
                val action = internalEffectToCmsReloadAction(effect)
                if (action != null && isEnabled()) {
                    // The latest state is read under the lock but mapped outside it; if none is
                    // recorded yet, this waits for the first emission of states without holding
                    // the mutex.
                    val latest = mutex.withLock { state.latestState } ?: states.first()
                    val params = stateToParams(latest)
                    mutex.withLock {
                        when (action) {
                            // For example, a LOADED page whose params are unchanged does nothing
                            // here, while changing the categoryId reloads it.
                            CmsPlacesReloadAction.LoadIfNeeded ->
                                if (state.pageState != PageState.LOADED || state.currentParams != params) {
                                    load(params, state)
                                }

                            CmsPlacesReloadAction.Refresh -> load(params, state)

                            // Invalidate does not load; the page stays IDLE until a later
                            // LoadIfNeeded, Refresh or Attach.
                            CmsPlacesReloadAction.Invalidate -> {
                                state.currentParams?.let { coordinator.markPageStale(it.pageKey) }
                                state.pageState = PageState.IDLE
                            }
                        }
                    }
                }
            },
        )
        // The returned middleware takes effects first, but CmsPlacesReloadMiddleware is called
        // with states first.
        return { effects, states -> middleware(states, effects) }
    }

    /**
     * Callers hold the mutex. Moving from page A to page B clears A before B's params are stored.
     * A failed load keeps the new params but sets IDLE, so LoadIfNeeded retries it.
     */
    private suspend fun <State> load(params: CmsPlacesLoadParams, state: RuntimeState<State>) {
        val previousPageKey = state.currentParams?.pageKey
        if (previousPageKey != null && previousPageKey != params.pageKey) {
            coordinator.clearPage(previousPageKey)
        }
        state.currentParams = params
        state.pageState = if (placesLoadExecutor.load(params)) PageState.LOADED else PageState.IDLE
    }
}
