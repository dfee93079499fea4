package com.torletor.platform.loyalty.categories.mvi.middleware

import androidx.lifecycle.Lifecycle
import com.torletor.platform.loyalty.categories.mvi.CategoriesEffect

internal class ToLifecycleState : 
    (CategoriesEffect.LifecycleChanged) -> Lifecycle.State? {
    /**
     * A null lifecycleState is returned as null, with no default state put in its place.
     */
    override fun invoke(effect: CategoriesEffect.LifecycleChanged): Lifecycle.State? = effect.lifecycleState
}
