package com.torletor.platform.cms.constructor.places

import com.torletor.platform.cms.constructor.core.models.page.CmsReloadPolicy
import com.torletor.platform.cms.constructor.core.repository.CmsConstructorCoordinator
import com.torletor.platform.cms.constructor.host.reload.matchesPage

import kotlinx.coroutines.flow.Flow

/**
 * Coordinator and executor calls are passed in as lambdas, so the middleware depends only on
 * function types.
 */
internal class DefaultCmsPlacesReloadMiddlewareFactory(
    private val placesLoadExecutor: PlacesLoadExecutor,
    private val coordinator: CmsConstructorCoordinator,
    private val policyFlow: Flow<CmsReloadPolicy>,
    private val lifecycleController: CmsPlacesPageLifecycleController,
    private val reloadPolicyMatcher: CmsPlacesReloadPolicyMatcher,
) : CmsPlacesReloadMiddlewareFactory {

    /**
     * Places never reload without a page key. Every policy other than Custom always reloads.
     */
    override fun create(
        onAction: (CmsPlaceAction) -> Unit,
        reducer: (PlacesState, PlacesAction) -> PlacesState,
        stateProvider: () -> PlacesState,
        onEffect: (PlacesEffect) -> Unit,
    ): CmsPlacesReloadMiddleware = CmsPlacesReloadMiddleware(
        onAction = onAction,
        reduce = reducer,
        onEffect = onEffect,
        policyFlow = policyFlow,
        lifecycleController = lifecycleController,
        stateProvider = stateProvider,
        loadPlacesPage = { params -> placesLoadExecutor.load(params) },
        clearPage = { key -> coordinator.clearPage(key) },
        markPageStale = { key -> coordinator.markPageStale(key) },
        releasePage = { key -> coordinator.releasePage(key) },
        shouldReloadPlaces = { policy, pageKey ->
            pageKey != null && when (policy) {
                is CmsReloadPolicy.Custom -> {
                    // A Custom policy reloads only if its plugin resolves, sets
                    // triggersPlacesReload, and its target matches this page. If any step yields
                    // null, the result is false.
                    reloadPolicyMatcher
                        .pluginResolver
                        .resolve(policy)
                        ?.takeIf { it.triggersPlacesReload }
                        ?.let { it.resolveTarget(policy).matchesPage(pageKey, reloadPolicyMatcher.pageWidgetsIndex) }
                        ?: false
                }

                else -> true
            }
        },
    )
}
