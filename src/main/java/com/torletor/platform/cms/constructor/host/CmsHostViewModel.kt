/*
 * Implements the host controller as a ViewModel. Each user or lifecycle call becomes an effect
 * sent to the interactor, and the exposed state is the interactor's state flow. Page keys are
 * released through the coordinator when init moves to a different key and when the ViewModel is
 * cleared. Eager preloading is delegated to the loader, which receives the same host state flow.
 */
package com.torletor.platform.cms.constructor.host

import androidx.lifecycle.ViewModel
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext
import com.torletor.platform.cms.constructor.core.models.page.CmsPageKey
import com.torletor.platform.cms.constructor.core.models.page.CmsPageQuery
import com.torletor.platform.cms.constructor.core.models.page.CmsReloadPolicy
import com.torletor.platform.cms.constructor.core.models.structure.CmsConstructorWidgetDescriptor
import com.torletor.platform.cms.constructor.core.repository.CmsConstructorCoordinator
import com.torletor.platform.cms.constructor.host.eager.CmsEagerWidgetsLoader
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow

internal class CmsHostViewModel(
    val interactor: CmsConstructorHostInteractor,
    val cmsConstructorCoordinator: CmsConstructorCoordinator,
    val eagerWidgetsLoader: CmsEagerWidgetsLoader,
) : ViewModel(),
    CmsHostController {

    override fun attach() {
        interactor.effect(CmsConstructorHostEffect.Attach)
    }

    override fun detach() {
        interactor.effect(CmsConstructorHostEffect.Detach)
    }

    override val state: StateFlow<CmsConstructorHostState>
        get() = interactor.stateFlow

    override fun init(query: CmsPageQuery, key: CmsPageKey) {
        val current = interactor.stateFlow.value
        // A repeated call with an identical key and query sends nothing.
        if (current.pageKey == key && current.query == query) return

        // Same page: only update the query.
        if (current.pageKey == key && current.query != null) {
            // This needs an existing query. If the key matches but no query was set yet, control
            // falls through to Start, and nothing is released because the key is unchanged.
            interactor.effect(CmsConstructorHostEffect.UpdateQuery(query))
            return
        }

        // Release the previous page key.
        val previousPageKey = current.pageKey
        // Nothing is released on the first init, when no key is held yet. For example, moving from
        // key A to key B releases A and then starts B.
        if (previousPageKey != null && previousPageKey != key) {
            cmsConstructorCoordinator.releasePage(previousPageKey)
        }
        // Start carries both the query and the key, so the interactor restarts the page rather
        // than patching the query.
        interactor.effect(CmsConstructorHostEffect.Start(query, key))
    }

    /**
     * Retry and refresh differ only in the manual reload policy they pass to reload.
     */
    override fun retry() = reload(CmsReloadPolicy.Manual.AfterError)

    override fun refresh() = reload(CmsReloadPolicy.Manual.PullToRefresh)

    override fun reload(policy: CmsReloadPolicy) {
        interactor.effect(CmsConstructorHostEffect.Reload(policy))
    }

    override fun onWidgetPartialVisible(
        descriptor: CmsConstructorWidgetDescriptor,
        context: CmsScreenContext,
    ) {
        interactor.effect(
            CmsConstructorHostEffect.OnWidgetPartialVisible(
                descriptor = descriptor,
                screenContext = context,
            ),
        )
    }

    override suspend fun preloadWidgets(
        widgets: List<CmsConstructorWidgetDescriptor>,
        screenContext: CmsScreenContext,
        widgetPositionsByRelationId: Map<Int, Int>,
    ) {
        // An empty list returns before the loader is touched. Otherwise this suspends until the
        // loader's preload returns.
        if (widgets.isEmpty()) return
        eagerWidgetsLoader.preload(
            hostStates = interactor.stateFlow,
            descriptors = widgets,
            screenContext = screenContext,
            widgetPositionsByRelationId = widgetPositionsByRelationId,
        )
    }

    override fun onCleared() {
        // Release the current page.
        interactor.stateFlow.value.pageKey?.let(cmsConstructorCoordinator::releasePage)
        // The page key is read from state before the interactor is cancelled. After cancellation,
        // the interactor's coroutine work is stopped.
        interactor.cancel()
        super.onCleared()
    }
}
