package com.torletor.uikit.components.banners

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

// Calls onScrolled each time the value turns from not visible to visible
class BannersAutoScrollCollector(
    private val wasVisible: MutableState<Boolean>,
    private val onScrolled: () -> Unit,
) : FlowCollector<Boolean> {
    /**
     * Repeated true values call onScrolled only once. A false must come in before the next call.
     */
    override suspend fun emit(value: Boolean) {
        val visible = value
        if (visible && !wasVisible.value) {
            onScrolled()
        }
        wasVisible.value = visible
    }
}
