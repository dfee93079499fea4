/*
 * Coordinates CMS page and widget loading. loadPage fetches a page structure through the gateway,
 * drops widgets whose plugin reports itself unavailable, indexes the page's widget instance ids,
 * seeds the widget store from preloads and then caches the structure. Ensure and reload calls for
 * one widget instance run one at a time under a per-instance Mutex and hand off to a
 * WidgetEnsureExecutor. Each of these calls records the route, so nextPage can later ask the
 * widget type's plugin for more items. Place widgets for a screen load separately, keyed by place
 * id and optional owning page, while clearPage, releasePage, markPageStale and clearSessionCache
 * unwind this state.
 */
package com.torletor.platform.cms.constructor.host.repository

import com.lansatec.core.error.errors.BaseError
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.ids.cmsRelationIdOrNull
import com.torletor.platform.cms.constructor.core.models.ids.cmsWidgetTypeOrNull
import com.torletor.platform.cms.constructor.core.models.page.CmsPageKey
import com.torletor.platform.cms.constructor.core.models.page.CmsPageQuery
import com.torletor.platform.cms.constructor.core.models.places.CmsPlacesScreenKey
import com.torletor.platform.cms.constructor.core.models.places.registry.CmsPlacesRegistryReader
import com.torletor.platform.cms.constructor.core.models.routes.CmsDefaultRoute
import com.torletor.platform.cms.constructor.core.models.routes.WidgetRoute
import com.torletor.platform.cms.constructor.core.models.store.CmsWidgetStoreEntry
import com.torletor.platform.cms.constructor.core.models.structure.CmsConstructorStructure
import com.torletor.platform.cms.constructor.core.plugins.CmsWidgetDataPlugin
import com.torletor.platform.cms.constructor.core.policies.CmsStructureErrorPolicy
import com.torletor.platform.cms.constructor.core.repository.CmsConstructorCoordinator
import com.torletor.platform.cms.constructor.core.repository.CmsWidgetReloader
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorPageWidgetsIndex
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorStructureStore
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsStore
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.cms.constructor.entity.OffsetLimit
import com.torletor.platform.cms.constructor.entity.PageResult
import com.torletor.platform.cms.constructor.entity.WidgetType
import com.torletor.platform.cms.constructor.entity.widgetType
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.ConcurrentHashMap

/**
 * Acts as coordinator, pagination interactor and widget reloader at once, so all three share the
 * same stores, index and per-instance maps below.
 */
class CmsConstructorCoordinatorImpl(
    private val cmsConstructorGateway: CmsConstructorGateway,
    private val cmsConstructorStructureStore: CmsConstructorStructureStore,
    private val cmsConstructorWidgetsStore: CmsConstructorWidgetsStore,
    private val pageWidgetsIndex: CmsConstructorPageWidgetsIndex,
    private val placesRegistry: CmsPlacesRegistryReader,
    private val cmsConstructorWidgetDataPlugins: Map<WidgetType, CmsWidgetDataPlugin>,
    private val structureErrorPolicy: CmsStructureErrorPolicy,
    private val logger: LentaLogger,
) : CmsConstructorCoordinator,
    CmsConstructorPaginationInteractor,
    CmsWidgetReloader {

    /**
     * ensureWidgetByRoute and reloadWidget take the same Mutex for an instance, so an ensure and a
     * reload of one widget never overlap; entries are removed only by clearPage, releasePage and
     * clearSessionCache.
     */
    private val ensureLocksByInstance = ConcurrentHashMap<CmsWidgetInstanceId, Mutex>()
    /**
     * Written by every ensure and by reloads that find a cached widget; nextPage prefers this
     * route over one rebuilt from the instance id.
     */
    private val lastRouteByInstance = ConcurrentHashMap<CmsWidgetInstanceId, WidgetRoute>()
    private val widgetEnsureExecutor = WidgetEnsureExecutor(
        cmsConstructorGateway = cmsConstructorGateway,
        cmsConstructorWidgetsStore = cmsConstructorWidgetsStore,
        cmsConstructorWidgetDataPlugins = cmsConstructorWidgetDataPlugins,
        logger = logger,
    )
    @Volatile
    private var maxEnsureLocksSize = 0

    @Volatile
    private var maxLastRouteSize = 0

    /**
     * Полный сброс кэша CMS в рамках текущей сессии приложения.
     *
     * После вызова следующий [loadPage] пойдёт в сеть и заново заполнит все три стора.
     *
     * Сбрасывает:
     * - [cmsConstructorStructureStore] — кэш структур страниц;
     * - [cmsConstructorWidgetsStore] — кэш данных виджетов;
     * - [pageWidgetsIndex] — маппинг pageKey → список instanceId;
     * - [ensureLocksByInstance] — лишние Mutex-объекты (пересоздаются при следующем ensure);
     * - [lastRouteByInstance] — маршруты для pagination (пересоздаются при следующем ensure).
     */
    fun clearSessionCache() {
        cmsConstructorStructureStore.clearAll()
        cmsConstructorWidgetsStore.clearAll()
        pageWidgetsIndex.clear()
        ensureLocksByInstance.clear()
        lastRouteByInstance.clear()
        // Сбрасываем диагностические счётчики — следующий growth отсчитывается с нуля,
        // чтобы повторная диагностика сработала при рецидиве утечки в новой сессии.
        maxEnsureLocksSize = 0
        maxLastRouteSize = 0
    }

    override suspend fun loadPage(
        query: CmsPageQuery,
        key: CmsPageKey,
    ): NetworkResult<CmsConstructorStructure, BaseError> {
        val state = cmsConstructorGateway.loadStructure(query)

        return when (state) {
            is NetworkResult.Success -> {
                // Виджеты, чей плагин недоступен, убираются из структуры вместе с их preload-данными
                val unavailableRelationIds = state.data.descriptors
                    .filter { descriptor -> cmsConstructorWidgetDataPlugins[descriptor.type]?.isAvailable() == false }
                    .mapTo(mutableSetOf()) { descriptor -> descriptor.relationId }

                // Only a plugin that explicitly returns false removes a widget; a type with no
                // plugin gives null, which is not false, so it stays. Example: A (available), B
                // (unavailable), C (no plugin) gives the set {B}, so B's descriptor and preload
                // are dropped. An empty set reuses the loaded structure unchanged.
                val structure = if (unavailableRelationIds.isEmpty()) {
                    state.data
                } else {
                    CmsConstructorStructure(
                        name = state.data.name,
                        preloads = state.data.preloads.filterKeys { relationId -> !unavailableRelationIds.contains(relationId) },
                        descriptors = state.data.descriptors.filterNot { unavailableRelationIds.contains(it.relationId) },
                    )
                }

                // Built from the filtered descriptors, so any preload whose relationId has no
                // surviving descriptor is skipped in the loop below.
                val typesByRelationId = structure.descriptors.associate { descriptor ->
                    descriptor.relationId to descriptor.type
                }
                // Indexes every descriptor's instance id, including widgets without a preload, so
                // clearPage and markPageStale reach them.
                registerPageWidgets(key, structure)
                structure.preloads.forEach { (relationId, preload) ->
                    val type = typesByRelationId[relationId] ?: return@forEach
                    // Must match the format in registerPageWidgets so the index and the store name
                    // the same entry; a type named Banner with relationId 7 gives "cms:Banner:7".
                    val instanceId = CmsWidgetInstanceId("cms:${type.name}:$relationId")
                    cmsConstructorWidgetsStore.putEntry(
                        instanceId,
                        if (cmsConstructorWidgetDataPlugins[type]?.shouldEnsurePreload(
                                relationId = relationId,
                                instanceId = instanceId,
                                preload = preload,
                            ) == true
                        ) {
                            // Initializing keeps the preload but leaves the widget for the ensure
                            // path to finish; a type with no plugin gets Content, because null ==
                            // true is false.
                            CmsWidgetStoreEntry.Initializing(preload)
                        } else {
                            CmsWidgetStoreEntry.Content(
                                contentWidget = preload,
                                widgetType = widgetType(preload),
                                isStale = false,
                            )
                        },
                    )
                }
                // The structure is cached only after the index and widget entries are written.
                cmsConstructorStructureStore.setContent(query, structure)
                NetworkResult.Success(structure, state.traceId)
            }

            is NetworkResult.Error -> {
                val error = state.error
                val currentEntry = cmsConstructorStructureStore.get(query)
                // The error policy derives the new cache entry from the one already stored, and
                // the error is still returned to the caller.
                cmsConstructorStructureStore.set(query, structureErrorPolicy.onLoadError(query, error, currentEntry))
                NetworkResult.Error(error = error, traceId = state.traceId)
            }
        }
    }

    override suspend fun ensureWidgetByRoute(
        route: WidgetRoute,
        instanceId: CmsWidgetInstanceId,
    ): NetworkResult<Unit, BaseError> {
        // Kotlin's ConcurrentMap.getOrPut stores a value only when the key is absent, so
        // concurrent callers end up with the same Mutex.
        val lock = ensureLocksByInstance.getOrPut(instanceId) { Mutex() }
        // Called after getOrPut because this call may have added a lock entry.
        reportIfCoordinatorMapsGrow()
        return lock.withLock {
            // The route is stored before the ensure runs, so nextPage uses it even when the ensure
            // fails.
            lastRouteByInstance.put(instanceId, route)
            reportIfCoordinatorMapsGrow()
            widgetEnsureExecutor.ensure(route, instanceId)
        }
    }

    override suspend fun reloadWidget(
        route: CmsDefaultRoute,
        instanceId: CmsWidgetInstanceId,
        resetCachedPayload: (CmsConstructorWidget) -> CmsConstructorWidget,
    ): NetworkResult<Unit, BaseError> {
        val lock = ensureLocksByInstance.getOrPut(instanceId) { Mutex() }
        reportIfCoordinatorMapsGrow()
        return lock.withLock {
            // With nothing cached, the reload returns success at once, with no network call and no
            // route recorded.
            val cachedWidget = cmsConstructorWidgetsStore.get(instanceId)?.widget
                ?: return@withLock NetworkResult.Success(Unit, null)
            lastRouteByInstance.put(instanceId, route)
            reportIfCoordinatorMapsGrow()
            // The reset payload replaces the cached widget before the ensure, so the executor
            // starts from it and not from the old data.
            cmsConstructorWidgetsStore.put(
                instanceId,
                resetCachedPayload(cachedWidget),
            )
            widgetEnsureExecutor.ensure(route, instanceId)
        }
    }

    override suspend fun loadPlacesForScreen(
        screenKey: CmsPlacesScreenKey,
        ownerPageKey: CmsPageKey?,
        categoryId: String?,
        searchToken: String?,
    ): NetworkResult<Unit, BaseNetworkError> {
        // " %20shoes%20 " becomes "  shoes  " and then "shoes"; a token of only "%20" or spaces
        // ends up empty and is sent as null.
        val normalizedSearchToken = searchToken
            ?.replace("%20", " ")
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
        val placeIds = placesRegistry.placeIds(screenKey)
        // No registered places means no gateway call, and earlier place entries stay untouched.
        if (placeIds.isEmpty()) return NetworkResult.Success(Unit, null)

        val result = cmsConstructorGateway.loadPlacesWidgets(
            placeIds = placeIds,
            categoryId = categoryId,
            searchToken = normalizedSearchToken,
        )
        return when (result) {
            is NetworkResult.Success -> {
                // Ids are built for every requested place, not only those returned, and cleared
                // before writing. A place missing from the response therefore ends with no entry.
                // Place p1 on page home gives "place:p1:home".
                val previousOwnedInstanceIds = placeIds.map { placeId ->
                    if (ownerPageKey == null) {
                        CmsWidgetInstanceId("place:${placeId.value}")
                    } else {
                        CmsWidgetInstanceId("place:${placeId.value}:${ownerPageKey.value}")
                    }
                }
                pageWidgetsIndex.remove(previousOwnedInstanceIds)
                cmsConstructorWidgetsStore.clear(previousOwnedInstanceIds)

                result.data.forEach { (placeId, widget) ->
                    val instanceId =
                        if (ownerPageKey == null) {
                            // Same format as above, so returned widgets land exactly on the ids
                            // just cleared.
                            CmsWidgetInstanceId("place:${placeId.value}")
                        } else {
                            CmsWidgetInstanceId("place:${placeId.value}:${ownerPageKey.value}")
                        }
                    cmsConstructorWidgetsStore.put(instanceId, widget)
                }
                // Without an owner page, place ids are not indexed, so clearPage never reaches
                // them; only the next load or clearSessionCache clears them.
                if (ownerPageKey != null) {
                    // Registers every requested id under the page, including places absent from
                    // the response, so clearPage clears them all.
                    pageWidgetsIndex.registerPage(ownerPageKey, previousOwnedInstanceIds)
                }
                NetworkResult.Success(Unit, result.traceId)
            }

            is NetworkResult.Error -> {
                // Clearing happens only on success, so after an error the previous place widgets
                // remain in the store.
                NetworkResult.Error(
                    error = result.error,
                    originalThrowable = result.originalThrowable,
                    traceId = result.traceId,
                )
            }
        }
    }

    override suspend fun nextPage(
        instanceId: CmsWidgetInstanceId,
        limit: OffsetLimit,
    ): PageResult {
        // With no recorded route, for example after releasePage, the type and relation id are
        // parsed from the instance id; if either fails to parse, paging ends.
        val route = lastRouteByInstance[instanceId] ?: run {
            val type = instanceId.cmsWidgetTypeOrNull() ?: return PageResult.EndReached
            val relationId = instanceId.cmsRelationIdOrNull() ?: return PageResult.EndReached
            CmsDefaultRoute(relationId = relationId, widgetType = type)
        }
        // A type without a plugin cannot page. The plugin also receives the cached widget, which
        // may be null.
        val plugin = cmsConstructorWidgetDataPlugins[route.widgetType] ?: return PageResult.EndReached
        return plugin.nextPage(route, limit, cmsConstructorWidgetsStore.get(instanceId)?.widget)
    }

    override fun clearPage(key: CmsPageKey) {
        // Unlike releasePage, this also deletes the page's widget data, so a later visit has to
        // load it again.
        val widgetInstanceIds = pageWidgetsIndex.unregisterPage(key)
        cmsConstructorWidgetsStore.clear(widgetInstanceIds)
        widgetInstanceIds.forEach { instanceId ->
            ensureLocksByInstance.remove(instanceId)
            lastRouteByInstance.remove(instanceId)
        }
    }

    override fun markPageStale(key: CmsPageKey) {
        // Only flags the store entries; the index, locks and routes stay as they are.
        pageWidgetsIndex.widgetIds(key).forEach { instanceId ->
            cmsConstructorWidgetsStore.markStale(instanceId)
        }
    }

    /**
     * Widget store entries are kept, so restorePage can re-register the same ids and find their
     * data still cached.
     */
    override fun releasePage(key: CmsPageKey) {
        val widgetInstanceIds = pageWidgetsIndex.unregisterPage(key)
        // Сохраняем store page -> widget
        widgetInstanceIds.forEach { instanceId ->
            ensureLocksByInstance.remove(instanceId)
            lastRouteByInstance.remove(instanceId)
        }
    }

    override fun restorePage(
        key: CmsPageKey,
        structure: CmsConstructorStructure,
    ) {
        // Re-indexes the page from an already known structure, with no network call and no store
        // writes.
        registerPageWidgets(key = key, structure = structure)
    }

    private fun registerPageWidgets(
        key: CmsPageKey,
        structure: CmsConstructorStructure,
    ) {
        val instanceIds = structure.descriptors.map { descriptor ->
            CmsWidgetInstanceId("cms:${descriptor.type.name}:${descriptor.relationId}")
        }
        pageWidgetsIndex.registerPage(key, instanceIds)
    }

    /**
     * Диагностика роста мап координатора: [ensureLocksByInstance] и [lastRouteByInstance].
     *
     * Порог предупреждения — 1000 записей; [maxEnsureLocksSize] и [maxLastRouteSize]
     * обнуляются при каждом сбросе кэша через [clearSessionCache], чтобы
     * повторная диагностика сработала, если рост воспроизведётся снова.
     *
     * Вызывать после каждой мутации, которая может увеличить размер мап (`getOrPut`, `put`).
     */
    @Synchronized
    private fun reportIfCoordinatorMapsGrow() {
        val ensureLocksSize = ensureLocksByInstance.size
        val routesSize = lastRouteByInstance.size
        // Returns early unless at least one map has grown past its recorded maximum.
        if (ensureLocksSize <= maxEnsureLocksSize && routesSize <= maxLastRouteSize) return

        maxEnsureLocksSize = maxOf(maxEnsureLocksSize, ensureLocksSize)
        maxLastRouteSize = maxOf(maxLastRouteSize, routesSize)
        // Logging starts once either maximum reaches 1000. Example: a previous max of 999 and a
        // size of 1000 logs once; repeating the same sizes returns at the first check, so only new
        // growth logs again.
        if (maxEnsureLocksSize < 1000 && maxLastRouteSize < 1000) return

        logger.logDebug(
            TAG,
            "Coordinator maps growth: " +
                "ensureLocksByInstance=$maxEnsureLocksSize, " +
                "lastRouteByInstance=$maxLastRouteSize. " +
                "If this keeps growing during navigation, maybe don't call releasePage(pageKey) for host/page.",
        )
    }

    private companion object {
        private const val TAG = "CmsConstructorCoordinatorImpl"
    }
}
