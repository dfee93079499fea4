/*
 * Turns host effects into structure-loading effects. Start, Attach, Refresh and LoadStructure
 * actions are each filtered into their own branch, and the branches are merged back into one
 * stream of effects. Start and Attach first check the structure store for a cached entry. Refresh
 * and LoadStructure read a single snapshot of the current state. Every network fetch goes through
 * load, which always ends by emitting StructureLoaded.
 */
package com.torletor.platform.cms.constructor.host

import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import com.torletor.platform.cms.constructor.core.models.page.CmsPageKey
import com.torletor.platform.cms.constructor.core.models.page.CmsPageQuery
import com.torletor.platform.cms.constructor.core.models.store.CmsWidgetStoreEntry
import com.torletor.platform.cms.constructor.core.models.structure.CmsConstructorStructureEntry
import com.torletor.platform.cms.constructor.core.models.structure.CmsStructureStatus
import com.torletor.platform.cms.constructor.core.repository.CmsConstructorCoordinator
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorStructureStore
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsStore
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take

/**
 * Used as a function from the action and state streams to the stream of new effects, so it can be
 * plugged in wherever that two-flow signature is expected.
 */
class CmsConstructorHostLoadMiddleware(
    private val cmsConstructorCoordinator: CmsConstructorCoordinator,
    private val structureStore: CmsConstructorStructureStore,
    private val widgetsStore: CmsConstructorWidgetsStore,
) : (Flow<CmsConstructorHostEffect>, Flow<CmsConstructorHostState>) -> Flow<CmsConstructorHostEffect> {

    override fun invoke(
        actions: Flow<CmsConstructorHostEffect>,
        states: Flow<CmsConstructorHostState>
    ): Flow<CmsConstructorHostEffect> {
        // flatMapLatest cancels a pending load when a newer Start arrives, so only the latest
        // query's result is emitted.
        val startFlow = actions.filterIsInstance<CmsConstructorHostEffect.Start>().flatMapLatest { effect ->
            val query = effect.query
            val pageKey = effect.pageKey
            val cached = structureStore.get(query)
            // A cached entry is reused only if it exists, is not invalidated and is not in the
            // Error status; anything else falls through to a network load.
            if (cached != null && !cached.isInvalidated && cached.status != CmsStructureStatus.Error) {
                val structure = cached.structure
                if (structure != null) {
                    // With no structure in the entry the coordinator is not told about the page,
                    // but the cached entry is still emitted below.
                    cmsConstructorCoordinator.restorePage(pageKey, structure)
                }
                // Widgets that previously failed are put back into the loading state
                structure?.descriptors?.forEach { descriptor ->
                    val widgetKey = CmsWidgetInstanceId("cms:${descriptor.type.name}:${descriptor.relationId}")
                    // The lookup key has the form cms:<type name>:<relationId>, built per
                    // descriptor of the restored structure.
                    val entry = widgetsStore.get(widgetKey)
                    if (entry is CmsWidgetStoreEntry.Error) {
                        widgetsStore.putEntry(widgetKey, CmsWidgetStoreEntry.Loading(entry.widget))
                    }
                }
                // Reusing the cache emits exactly one StructureLoaded and makes no network call.
                flowOf(CmsConstructorHostEffect.StructureLoaded(cached))
            } else {
                load(query, pageKey)
            }
        }

        val attachFlow = actions.filterIsInstance<CmsConstructorHostEffect.Attach>().flatMapLatest {
            // take(1) reads only the current state snapshot, so later state changes do not emit
            // extra effects.
            states.take(1).flatMapLatest { state ->
                val query = state.query
                val pageKey = state.pageKey
                // Nothing is emitted while a reload policy is pending or a load is running, which
                // keeps a second load from starting alongside the first.
                if (query == null || pageKey == null || state.pendingReloadPolicy != null || state.isLoading) {
                    emptyFlow()
                } else {
                    val cached = structureStore.get(query)
                    if (cached == null || cached.isInvalidated || cached.status == CmsStructureStatus.Error) {
                        // Attach does not load directly; it feeds LoadStructure back as an effect,
                        // which is then handled by loadStructureFlow.
                        flowOf(CmsConstructorHostEffect.LoadStructure)
                    } else {
                        emptyFlow()
                    }
                }
            }
        }

        val refreshFlow = actions.filterIsInstance<CmsConstructorHostEffect.Refresh>().flatMapLatest {
            states.take(1).flatMapLatest { state ->
                val pageKey = state.pageKey ?: return@flatMapLatest emptyFlow()
                val entry = state.structureEntry
                    ?: return@flatMapLatest state.query?.let { load(it, pageKey) } ?: emptyFlow()
                // An entry without a structure gives nothing to refresh, so the page is loaded instead.
                if (entry.structure == null) {
                    return@flatMapLatest state.query?.let { load(it, pageKey) } ?: emptyFlow()
                }
                // The page is marked stale and the entry already held in state is re-emitted,
                // without fetching again.
                cmsConstructorCoordinator.markPageStale(pageKey)
                flowOf(CmsConstructorHostEffect.StructureLoaded(entry))
            }
        }

        val loadStructureFlow = actions.filterIsInstance<CmsConstructorHostEffect.LoadStructure>().flatMapLatest {
            states.take(1).flatMapLatest { state ->
                val query = state.query ?: return@flatMapLatest emptyFlow()
                val pageKey = state.pageKey ?: return@flatMapLatest emptyFlow()
                // Both query and pageKey must be present in state; if either is null, the action
                // produces nothing.
                load(query, pageKey)
            }
        }

        // The four branches run concurrently, so effects from different action types can
        // interleave.
        return merge(startFlow, attachFlow, refreshFlow, loadStructureFlow)
    }

    private fun load(query: CmsPageQuery, pageKey: CmsPageKey): Flow<CmsConstructorHostEffect> = flow {
        val result = cmsConstructorCoordinator.loadPage(query, pageKey)
        val updated = when (result) {
            is NetworkResult.Success -> CmsConstructorStructureEntry(
                status = CmsStructureStatus.Content,
                structure = result.data
            )
            is NetworkResult.Error -> {
                // On a network error the cached entry, if any, is emitted unchanged, so earlier
                // content is kept in place of an Error entry.
                val cached = structureStore.get(query)
                cached ?: CmsConstructorStructureEntry(
                    status = CmsStructureStatus.Error,
                    structure = null,
                    error = result.error
                )
            }
        }
        emit(CmsConstructorHostEffect.StructureLoaded(updated))
    }
}
