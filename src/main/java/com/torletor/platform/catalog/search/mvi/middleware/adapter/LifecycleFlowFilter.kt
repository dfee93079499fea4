/*
 * Function object that turns an effect flow into a lifecycle-only flow by wrapping it in
 * LifecycleChangedFlow; no filtering happens until the result is collected.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect
import kotlinx.coroutines.flow.Flow

/**
 * Filters [GoodsSearchEffect.OnLifecycleChanged] Effects from Flow.
 */
internal class LifecycleFlowFilter : (Flow<GoodsSearchEffect>) -> Flow<GoodsSearchEffect.OnLifecycleChanged> {
    override fun invoke(flow: Flow<GoodsSearchEffect>): Flow<GoodsSearchEffect.OnLifecycleChanged> {
        return LifecycleChangedFlow(flow)
    }
}
