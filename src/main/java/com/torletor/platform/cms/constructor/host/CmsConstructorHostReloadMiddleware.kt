/*
 * Turns host effects into reload work. Each Reload effect reads the current state once. If the
 * host is attached, the policy is applied. If it is not attached, the policy is parked as a
 * PendingReload effect, and a later Attach picks it up, clears it and applies it. Applying a
 * policy emits follow-up effects and also mutates the coordinator, the structure store and the
 * widgets store directly. flatMapLatest cancels unfinished work from an earlier Reload or Attach
 * when a newer one of the same kind arrives.
 */
package com.torletor.platform.cms.constructor.host

import com.torletor.platform.cms.constructor.core.models.page.CmsPageKey
import com.torletor.platform.cms.constructor.core.models.page.CmsPageQuery
import com.torletor.platform.cms.constructor.core.models.page.CmsReloadPolicy
import com.torletor.platform.cms.constructor.core.models.store.CmsWidgetStoreEntry
import com.torletor.platform.cms.constructor.core.repository.CmsConstructorCoordinator
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorPageWidgetsIndex
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorStructureStore
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsStore
import com.torletor.platform.cms.constructor.host.reload.CmsReloadOperation
import com.torletor.platform.cms.constructor.host.reload.CmsReloadPolicyPluginResolver
import com.torletor.platform.cms.constructor.host.reload.matchesPage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.take

/**
 * Used as a function from the effect and state flows to extra effects; the effects it returns feed
 * back into the host.
 */
internal class CmsConstructorHostReloadMiddleware(
    private val cmsConstructorCoordinator: CmsConstructorCoordinator,
    private val pageWidgetsIndex: CmsConstructorPageWidgetsIndex,
    private val structureStore: CmsConstructorStructureStore,
    private val widgetsStore: CmsConstructorWidgetsStore,
    private val customPolicyPluginResolver: CmsReloadPolicyPluginResolver
) : (Flow<CmsConstructorHostEffect>, Flow<CmsConstructorHostState>) -> Flow<CmsConstructorHostEffect> {

    override operator fun invoke(
        effects: Flow<CmsConstructorHostEffect>,
        states: Flow<CmsConstructorHostState>
    ): Flow<CmsConstructorHostEffect> = merge(
        effects.filterIsInstance<CmsConstructorHostEffect.Reload>()
            .flatMapLatest { effect ->
                states.take(1).flatMapLatest { state ->
                    val query = state.query
                    val key = state.pageKey
                    when {
                        // Without a query or page key the reload is dropped, not kept pending.
                        query == null || key == null -> emptyFlow()
                        state.isAttached -> applyPolicy(effect.policy, key, query)
                        // Not attached yet: keep the reload pending until the host attaches.
                        else -> flow { emit(CmsConstructorHostEffect.PendingReload(effect.policy)) }
                    }
                }
            },
        effects.filterIsInstance<CmsConstructorHostEffect.Attach>()
            .flatMapLatest {
                states.take(1).flatMapLatest { state ->
                    val policy = state.pendingReloadPolicy
                    val query = state.query
                    val key = state.pageKey
                    if (policy != null && query != null && key != null) {
                        // merge gives no defined order between ClearPendingReload and the policy's
                        // own effects.
                        merge(
                            flowOf(CmsConstructorHostEffect.ClearPendingReload),
                            applyPolicy(policy, key, query)
                        )
                    } else {
                        // Attach with nothing pending, or with no query or key, yields no effects
                        // here.
                        emptyFlow()
                    }
                }
            }
    )

    private fun applyPolicy(
        policy: CmsReloadPolicy,
        key: CmsPageKey,
        query: CmsPageQuery
    ): Flow<CmsConstructorHostEffect> = flow {
        when (policy) {
            CmsReloadPolicy.Auto.Login,
            CmsReloadPolicy.Auto.DeliveryInformationChanged,
            CmsReloadPolicy.Manual.ForceReload -> {
                // Begin is emitted before the page and structure are cleared. The generation is
                // advanced and LoadStructure emitted only after the clearing, so the new load
                // starts from empty stores.
                emit(CmsConstructorHostEffect.BeginStructureReload)
                cmsConstructorCoordinator.clearPage(key)
                structureStore.clear(query)
                emit(CmsConstructorHostEffect.AdvanceContentGeneration)
                emit(CmsConstructorHostEffect.LoadStructure)
            }
            // Logout only clears cached data and emits nothing, so no new structure load is
            // requested.
            CmsReloadPolicy.Auto.Logout -> {
                cmsConstructorCoordinator.clearPage(key)
                structureStore.clear(query)
            }
            // Pull-to-refresh leaves stores untouched and defers to the Refresh handling.
            CmsReloadPolicy.Manual.PullToRefresh -> {
                emit(CmsConstructorHostEffect.Refresh)
            }
            CmsReloadPolicy.Manual.AfterError -> {
                // Reloads the structure without clearing or advancing the generation.
                emit(CmsConstructorHostEffect.LoadStructure)
            }
            is CmsReloadPolicy.Custom -> {
                applyCustomPolicy(policy, query, key)
            }
        }
    }

    private suspend fun FlowCollector<CmsConstructorHostEffect>.applyCustomPolicy(
        policy: CmsReloadPolicy.Custom,
        query: CmsPageQuery,
        key: CmsPageKey
    ) {
        // A custom policy with no registered plugin is ignored silently.
        val plugin = customPolicyPluginResolver.resolve(policy) ?: return
        // The plugin's target must match this page, checked against the page widgets index;
        // otherwise none of its operations run.
        if (!matchesPage(plugin.resolveTarget(policy), key, pageWidgetsIndex)) return
        // Operations are applied in list order, e.g. [InvalidateStructure, LoadStructure]
        // invalidates before the load is emitted.
        plugin.resolveOperations(policy).forEach { operation ->
            when (operation) {
                CmsReloadOperation.LoadStructure -> {
                    emit(CmsConstructorHostEffect.LoadStructure)
                }
                CmsReloadOperation.AdvanceContentGeneration -> {
                    emit(CmsConstructorHostEffect.AdvanceContentGeneration)
                }
                CmsReloadOperation.InvalidateStructure -> {
                    // Invalidation emits nothing; a reload needs a separate LoadStructure
                    // operation.
                    structureStore.invalidate(query)
                }
                is CmsReloadOperation.MarkWidgetStale -> {
                    widgetsStore.markStale(operation.widgetInstanceId)
                }
                is CmsReloadOperation.ResetWidgetToLoading -> {
                    // The widget is reset first, then the generation is advanced.
                    widgetsStore.resetToLoading(operation.widgetInstanceId)
                    emit(CmsConstructorHostEffect.AdvanceContentGeneration)
                }
                is CmsReloadOperation.HideWidget -> {
                    // Hiding writes a Hidden entry directly and emits no effect.
                    widgetsStore.putEntry(
                        id = operation.widgetInstanceId,
                        entry = CmsWidgetStoreEntry.Hidden
                    )
                }
            }
        }
    }
}
