/*
 * Cold flow: each collection subscribes to upstream anew and emits true once at least half of the
 * widget is visible.
 */
package com.torletor.platform.cms.constructor.widgets.coupons

import com.torletor.platform.cms.constructor.core.android.CmsVisibilityState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow

/**
 * Maps the [upstream] visibility states to a Boolean visibility flow.
 */
internal class VisibleFractionFlow(
    private val upstream: StateFlow<CmsVisibilityState>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Since upstream is a StateFlow, this collection never completes on its own.
        upstream.collect(VisibleFractionMapCollector(collector))
    }
}
