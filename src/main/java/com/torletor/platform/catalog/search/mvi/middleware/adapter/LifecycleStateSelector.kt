package com.torletor.platform.catalog.search.mvi.middleware.adapter

import androidx.lifecycle.Lifecycle
import com.torletor.platform.catalog.search.mvi.GoodsSearchEffect

internal class LifecycleStateSelector : (GoodsSearchEffect.OnLifecycleChanged) -> Lifecycle.State {
    /**
     * The state comes from the effect itself, not from a live Lifecycle.
     */
    override fun invoke(effect: GoodsSearchEffect.OnLifecycleChanged): Lifecycle.State {
        return effect.lifecycleState
    }
}
