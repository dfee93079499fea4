/*
 * Extracts the lifecycle state carried by an OnLifecycleChanged effect, matching the
 * getLifecycleState parameter shape of the delivery-change adapter.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.view.state.LifecycleState
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

internal class LifecycleStateSelector : (GoodsSearchEffect.OnLifecycleChanged) -> LifecycleState {
    override fun invoke(effect: GoodsSearchEffect.OnLifecycleChanged): LifecycleState {
        return effect.lifecycleState
    }
}
