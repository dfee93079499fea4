/*
 * Turns partial-visibility effects into widget ensure requests. It keeps only
 * OnWidgetPartialVisible actions, buffers them and drops repeats whose store entry has settled. It
 * then waits until the host state allows ensuring, and asks the coordinator to ensure the widget
 * by a route. The inner flows emit nothing, so the returned flow exists only to drive these side
 * effects. A shared counter tracks concurrent ensures and logs each new peak.
 */
package com.torletor.platform.cms.constructor.host

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.models.routes.CmsDefaultRoute
import com.torletor.platform.cms.constructor.core.models.routes.CmsWidgetEnsureRouteFactory
import com.torletor.platform.cms.constructor.core.models.store.CmsWidgetStoreEntry
import com.torletor.platform.cms.constructor.core.models.structure.widgetInstanceId
import com.torletor.platform.cms.constructor.core.repository.CmsConstructorCoordinator
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsStore
import com.torletor.platform.cms.constructor.entity.WidgetType
import com.torletor.platform.cms.constructor.host.CmsConstructorHostEffect.OnWidgetPartialVisible
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.util.concurrent.atomic.AtomicInteger

internal class CmsConstructorHostVisibilityMiddleware(
    private val cmsConstructorCoordinator: CmsConstructorCoordinator,
    widgetsStore: CmsConstructorWidgetsStore,
    private val ensureRouteFactories: Map<WidgetType, CmsWidgetEnsureRouteFactory>,
    private val dispatchers: AppDispatchers,
    private val logger: LentaLogger
) : (Flow<CmsConstructorHostEffect>, Flow<CmsConstructorHostState>) -> Flow<CmsConstructorHostEffect> {

    private val widgetsReader: CmsConstructorWidgetsReader = widgetsStore

    /**
     * Number of ensureVisibleWidget calls running now. It is raised on entry and lowered in
     * finally, so failed ensures release it too.
     */
    private val activeEnsures = AtomicInteger(0)

    /**
     * Highest concurrent count seen so far. It is written only inside synchronized(this), so the
     * compare and update of the peak happen together.
     */
    @Volatile
    private var maxActiveEnsures = 0

    /**
     * If downstream falls more than 64 actions behind, the oldest are dropped. Deduplication then
     * compares only the actions that survived.
     */
    override fun invoke(
        actions: Flow<CmsConstructorHostEffect>,
        states: Flow<CmsConstructorHostState>
    ): Flow<CmsConstructorHostEffect> = actions
        .filterIsInstance<OnWidgetPartialVisible>()
        .buffer(capacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        .distinctUntilChanged { old, new ->
            if (old.descriptor != new.descriptor ||
                old.screenContext != new.screenContext) {
                // A different widget or screen context never counts as a repeat, so it always
                // passes.
                false
            } else {
                // Do not drop a visibility dupe while cache is stale, init is pending, or a load is in flight.
                val id = new.descriptor.widgetInstanceId()
                when (val entry = widgetsReader.get(id)) {
                    // No entry means nothing has been stored for this widget yet, so the repeat is
                    // kept.
                    null -> false
                    else -> !entry.isStale &&
                            entry !is CmsWidgetStoreEntry.Initializing &&
                            entry !is CmsWidgetStoreEntry.Loading
                }
            }
        }
        .flatMapMerge(concurrency = 12) { visible ->
            flow<CmsConstructorHostEffect> {
                // Suspends until the first state where canEnsureWidgets is true. Up to 12 such
                // waits or ensures run at once.
                states.first { it.canEnsureWidgets() }
                ensureVisibleWidget(visible)
            }
        }
        .flowOn(dispatchers.default)

    private suspend fun ensureVisibleWidget(visible: OnWidgetPartialVisible) {
        activeEnsures.incrementAndGet().also { current ->
            synchronized(this) {
                // Example: with 3 ensures running, a fourth makes current 4. If the peak was 3, it
                // becomes 4 and is logged.
                if (current > maxActiveEnsures) {
                    maxActiveEnsures = current
                    logger.logDebug(
                        TAG,
                        "ensureWidgetByRoute peak: activeEnsures=$maxActiveEnsures"
                    )
                }
            }
        }
        try {
            // A type with no factory, or a factory returning null, falls back to CmsDefaultRoute.
            // That route is built from the relation id and type only, without screen context.
            val factory = ensureRouteFactories[visible.descriptor.type]
            val route = factory?.create(
                widgetType = visible.descriptor.type,
                relationId = visible.descriptor.relationId,
                screenContext = visible.screenContext
            ) ?: CmsDefaultRoute(
                relationId = visible.descriptor.relationId,
                widgetType = visible.descriptor.type
            )
            val widgetInstanceId = visible.descriptor.widgetInstanceId()
            cmsConstructorCoordinator.ensureWidgetByRoute(
                route = route,
                widgetInstanceId = widgetInstanceId
            )
        } finally {
            activeEnsures.decrementAndGet()
        }
    }

    companion object {
        private const val TAG = "CmsConstructorHostVisibilityMiddleware"
    }

}
