/*
 * Function object that returns the lifecycleState carried by a LifecycleChanged effect; it is the
 * adapter's default toLifecycleEvent mapping.
 */
package com.torletor.platform.loyalty.categories.mvi.middleware

import com.torletor.platform.loyalty.categories.mvi.CategoriesEffect
import com.torletor.platform.view.state.LifecycleState

internal class ToLifecycleState : 
    (CategoriesEffect.LifecycleChanged) -> LifecycleState {
    override fun invoke(effect: CategoriesEffect.LifecycleChanged): LifecycleState = effect.lifecycleState
}
