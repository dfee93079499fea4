/*
 * Adapts lifecycle updates into categories effects: each received state is wrapped in a
 * lifecycle-changed effect and forwarded to the callback.
 */
package com.torletor.platform.loyalty.categories

import com.torletor.platform.loyalty.categories.mvi.CategoriesEffect
import com.torletor.platform.view.state.LifecycleState

internal class LifecycleObserverAction(
    private val onEffect: (CategoriesEffect) -> Unit,
) : (LifecycleState) -> Unit {
    override fun invoke(lifecycleState: LifecycleState) {
        onEffect(
            CategoriesEffect.LifecycleChanged(lifecycleState),
        )
    }
}
