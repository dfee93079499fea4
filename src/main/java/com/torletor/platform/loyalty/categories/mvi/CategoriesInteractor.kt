/*
 * A Model over CategoriesState and CategoriesEffect that is also a CoroutineScope and exposes a
 * mutable shared flow of SideEffect events.
 */
package com.torletor.platform.loyalty.categories.mvi

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.CoroutineScope

internal interface CategoriesInteractor :
    Model<CategoriesState, CategoriesEffect>, CoroutineScope {
    val sideEffectsFlow: MutableSharedFlow<CategoriesEffect.SideEffect>
}
