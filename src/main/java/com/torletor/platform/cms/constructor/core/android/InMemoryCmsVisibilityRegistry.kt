/*
 * Holds one visibility StateFlow per widget instance, created lazily with a default state on the
 * first stream or update call. Updates are filtered so collectors are not woken by tiny fraction
 * changes.
 */
package com.torletor.platform.cms.constructor.core.android

import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs

public class InMemoryCmsVisibilityRegistry : CmsVisibilityRegistry {
    internal val flows = ConcurrentHashMap<CmsWidgetInstanceId, MutableStateFlow<CmsVisibilityState>>()

    override fun stream(id: CmsWidgetInstanceId): StateFlow<CmsVisibilityState> =
        flows.getOrPut(id) { MutableStateFlow(CmsVisibilityState()) }

    override fun update(id: CmsWidgetInstanceId, state: CmsVisibilityState) {
        val flow = flows.getOrPut(id) { MutableStateFlow(CmsVisibilityState()) }
        // Example with the same fullyVisible flag: going from 0.500 to 0.505 (a difference of
        // 0.005) is dropped, while 0.500 to 0.52 is published.
        val current = flow.value
        // Skip updates that differ only by a negligible visible fraction
        if (current.fullyVisible == state.fullyVisible &&
            abs(current.fractionVisible - state.fractionVisible) < 0.01f
        ) {
            return
        }
        flow.value = state
    }
}
