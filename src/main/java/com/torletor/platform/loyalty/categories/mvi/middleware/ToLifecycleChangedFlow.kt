/*
 * Function object that wraps a CategoriesEffect flow in LifecycleChangedFlow; it is the adapter's
 * default toLifecycleChangedEvent.
 */
package com.torletor.platform.loyalty.categories.mvi.middleware

import com.torletor.platform.loyalty.categories.mvi.CategoriesEffect
import kotlinx.coroutines.flow.Flow

internal class ToLifecycleChangedFlow : (Flow<CategoriesEffect>) -> Flow<Any> {
    override fun invoke(effects: Flow<CategoriesEffect>): (LifecycleChangedFlow) = LifecycleChangedFlow(effects)
}
