/*
 * Watches host states and, for each state with a loaded structure, collects the descriptors whose
 * type is not in the supported set, as (type, relationId) pairs. It logs these at debug level once
 * per distinct combination of query, page key and unknown list. The returned flow emits no
 * effects, so logging happens only while the result is being collected. The actions flow is
 * ignored.
 */
package com.torletor.platform.cms.constructor.host

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cms.constructor.entity.WidgetType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach

/**
 * Middleware that only emits a debug signal for descriptors whose `type` is not in
 * [supportedWidgetTypes]. It never emits actions.
 */
internal class CmsHostUnknownWidgetsMiddleware(
    private val supportedWidgetTypes: Set<WidgetType>,
    private val logger: LentaLogger,
) : (Flow<CmsConstructorHostEffect>, Flow<CmsConstructorHostState>) -> Flow<CmsConstructorHostEffect> {
    override operator fun invoke(
        actions: Flow<CmsConstructorHostEffect>,
        states: Flow<CmsConstructorHostState>,
    ): Flow<CmsConstructorHostEffect> {
        // States without a structure entry are dropped before reaching the distinct check, so they
        // never reset it.
        return states
            .mapNotNull { state ->
                val structure = state.structureEntry?.structure ?: return@mapNotNull null
                // The whole state is kept beside the descriptors so that the next step can read
                // the query and page key.
                state to structure.descriptors
            }
            .map { (state, descriptors) ->
                val unknown = descriptors
                    .filter { descriptor -> descriptor.type !in supportedWidgetTypes }
                    .map { descriptor -> descriptor.type to descriptor.relationId }
                // The triple is compared by value. A new state with the same query, page key and
                // the same unknown list in the same order does not log again, but reordering the
                // unknown descriptors counts as a change.
                Triple(state.query, state.pageKey, unknown)
            }
            .distinctUntilChanged()
            .onEach { (query, pageKey, unknown) ->
                if (unknown.isEmpty()) return@onEach
                // An empty list still updates the distinct check and is skipped here. Each entry
                // prints as a Kotlin pair, for example (type, relationId).
                logger.logDebug(
                    tag = "CMSConstructor",
                    message = "Skipped unknown widgets (no renderer): query=$query pageKey=$pageKey unknown=$unknown",
                )
            }
            .flatMapLatest { emptyFlow<CmsConstructorHostEffect>() }
    }
}
