/*
 * Collects a flow of near-end flags and emits a ScrolledToEnd pagination effect for each true
 * value, repeated ones included, doing nothing for false.
 */
package com.torletor.platform.cms.constructor.widgets.goods.android.carousel

import com.torletor.platform.cms.constructor.widgets.goods.core.GoodsSharedEffect
import kotlinx.coroutines.flow.FlowCollector

class ScrolledToEndCollector<T>(
    private val onSharedEffect: (GoodsSharedEffect) -> Unit,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val isNearListEnd = value as Boolean
        if (isNearListEnd) {
            onSharedEffect(GoodsSharedEffect.Pagination.ScrolledToEnd)
        }
    }
}
