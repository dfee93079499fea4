/*
 * Keeps the latest CmsBounds for each key in memory and publishes them through state flows: one
 * flow per key, and one per selector that yields the first matching bounds. Writes go through
 * update and remove, which keep the bounds map, the selector index and both kinds of flow in step.
 * Selector flows are created lazily by observeFirst. After that, a write refreshes only the
 * selectors it can touch.
 */
package com.torletor.platform.cms.constructor.core.android.bounds

import com.torletor.platform.cms.constructor.core.android.CmsWidgetRenderMode
import com.torletor.platform.cms.constructor.entity.WidgetType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.concurrent.ConcurrentHashMap

class InMemoryCmsBoundsRegistry : CmsBoundsRegistry {
    /**
     * Current bounds per key. Selector lookups read from here, so index entries that have no
     * bounds here are skipped.
     */
    private val bounds = ConcurrentHashMap<CmsBoundsKey, CmsBounds>()
    private val flows = ConcurrentHashMap<CmsBoundsKey, MutableStateFlow<CmsBounds?>>()
    private val selectorFlows = ConcurrentHashMap<CmsBoundsSelector, MutableStateFlow<CmsBounds?>>()
    /**
     * Groups keys by widget type, anchor and render mode. Each set is a linked set, so iteration
     * follows insertion order, and that order decides which key a selector reports first.
     */
    internal val selectorIndex = ConcurrentHashMap<SelectorIndexKey, MutableSet<CmsBoundsKey>>()

    override fun update(bounds: CmsBounds) {
        val key = bounds.key
        val previousBounds = this.bounds.put(key, bounds)
        // The old entry is unindexed before the new one is added. A key whose type, anchor and
        // mode stay the same is therefore removed and re-added, which moves it to the end of its
        // set, behind other keys.
        previousBounds?.let(::removeFromIndex)
        selectorKeys(bounds).forEach { selectorKey ->
            selectorIndex.getOrPut(selectorKey) { linkedSetOf() }.add(key)
        }
        flows.getOrPut(key) { MutableStateFlow(null) }.value = bounds
        // Passing the previous bounds as well refreshes the selectors the key has left. For
        // example, a move from mode A to mode B refreshes the A, B and mode-less selectors.
        updateAffectedSelectors(previousBounds, bounds)
    }

    override fun remove(key: CmsBoundsKey) {
        // Unknown keys return here without touching any flow.
        val removedBounds = bounds.remove(key) ?: return
        removeFromIndex(removedBounds)
        // The key's flow is created if absent and then set to null, so it never keeps the removed
        // bounds.
        flows.getOrPut(key) { MutableStateFlow(null) }.value = null
        updateAffectedSelectors(removedBounds, null)
    }

    /**
     * The flow is seeded once with the current first match; after that, only
     * updateAffectedSelectors changes its value.
     */
    override fun observeFirst(selector: CmsBoundsSelector): StateFlow<CmsBounds?> =
        selectorFlows.getOrPut(selector) {
            MutableStateFlow(firstForSelector(selector))
        }

    private fun firstForSelector(selector: CmsBoundsSelector): CmsBounds? {
        // Without a render mode the selector matches every mode, in declaration order.
        val selectorKeys = selector.renderMode
            ?.let { renderMode -> listOf(SelectorIndexKey(selector.widgetType, selector.anchorId, renderMode)) }
            ?: CmsWidgetRenderMode.entries.map { renderMode ->
                SelectorIndexKey(selector.widgetType, selector.anchorId, renderMode)
            }
        // Walks the modes in order and, within each mode, the keys in insertion order. The first
        // key still present in bounds wins, or the result is null when none is.
        return selectorKeys
            .asSequence()
            .flatMap { selectorKey -> selectorIndex[selectorKey].orEmpty() }
            .mapNotNull { key -> bounds[key] }
            .firstOrNull()
    }

    private fun removeFromIndex(bounds: CmsBounds) {
        selectorKeys(bounds).forEach { selectorKey ->
            selectorIndex[selectorKey]?.remove(bounds.key)
        }
    }

    private fun updateAffectedSelectors(
        previousBounds: CmsBounds?,
        currentBounds: CmsBounds?,
    ) {
        // A set, so a selector reached from both the previous and the current bounds is recomputed
        // only once.
        val selectors = mutableSetOf<CmsBoundsSelector>()
        listOfNotNull(previousBounds, currentBounds).forEach { bounds ->
            selectorKeys(bounds).forEach { selectorKey ->
                selectors += CmsBoundsSelector(
                    widgetType = selectorKey.widgetType,
                    anchorId = selectorKey.anchorId,
                    renderMode = selectorKey.renderMode,
                )
                // The mode-less selector matches every render mode, so it depends on this entry as
                // well.
                selectors += CmsBoundsSelector(
                    widgetType = selectorKey.widgetType,
                    anchorId = selectorKey.anchorId,
                    renderMode = null,
                )
            }
        }
        // Only selectors that observeFirst has been called for have flows; the rest are computed
        // when first observed.
        selectors.forEach { selector ->
            selectorFlows[selector]?.value = firstForSelector(selector)
        }
    }

    internal data class SelectorIndexKey(
        val widgetType: WidgetType,
        val anchorId: String,
        val renderMode: CmsWidgetRenderMode,
    )

    private companion object {
        /**
         * Each bounds maps to exactly one index key, built from its widget type, its key's anchor
         * and its render mode.
         */
        fun selectorKeys(bounds: CmsBounds): List<SelectorIndexKey> =
            listOf(
                SelectorIndexKey(
                    widgetType = bounds.widgetType,
                    anchorId = bounds.key.anchorId,
                    renderMode = bounds.renderMode,
                ),
            )
    }
}
