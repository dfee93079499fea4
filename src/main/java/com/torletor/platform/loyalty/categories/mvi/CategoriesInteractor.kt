package com.torletor.platform.loyalty.categories.mvi

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.flow.MutableSharedFlow

internal interface CategoriesInteractor :
    Model<CategoriesState, CategoriesEffect> {
    /**
     * The mutable type lets any holder emit as well as collect, and only SideEffect values fit.
     */
    val sideEffectsFlow: MutableSharedFlow<CategoriesEffect.SideEffect>
}
