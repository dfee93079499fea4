/*
 * Innermost layer of the screen tree. It maps the view model's state flow to a view state and
 * draws GoodsSubCategoriesScreenRoot with it. Three composer slots are read in this order on every
 * composition: a CoroutineScope, the mapped StateFlow, then the effect callback. Reordering the
 * rememberedValue calls would hand each value to the wrong step.
 */
package com.torletor.platform.catalog.subcategories

import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import com.lansatec.core.coroutine.extensions.map
import com.torletor.platform.catalog.subcategories.mvi.GoodsSubCategoriesEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class ScreenRootLambda(private val viewModel: GoodsSubCategoriesViewModel) :
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if (composer.shouldExecute(changed and 0x3 != 0x2, changed and 0x1)) {
            // On first composition the slot is Empty, so a scope is built from
            // applyCoroutineContext and stored; later compositions reuse that scope.
            val scope = composer.rememberedValue()
            val factory = Composer.Companion.Empty
            var value =
                if (scope == factory) CoroutineScope(composer.applyCoroutineContext).also {
                    composer.updateRememberedValue(
                        it
                    )
                } else scope
            val reference = composer.rememberedValue()
            var instance: Any? = null
            if (reference == factory) {
                instance = viewModel.stateFlow.map(value as CoroutineScope, viewModel.stateToViewStateMapper).also {
                    composer.updateRememberedValue(
                        it
                    )
                }
            } else instance = reference
            // collectAsState recomposes this lambda whenever the mapped flow emits, and each new
            // value is cast to GoodsSubCategoriesViewState.
            val state = (instance as StateFlow<*>).collectAsState(composer)
            val reference1 = composer.rememberedValue()
            var onEvent = reference1
            // viewModel::effect is stored once, so the screen gets the same function reference on
            // every recomposition.
            if (reference1 == factory) {
                val instance1 = viewModel::effect
                composer.updateRememberedValue(instance1)
                onEvent = instance1
            }
            GoodsSubCategoriesScreenRoot(
                state.value as GoodsSubCategoriesViewState,
                onEvent as Function1<GoodsSubCategoriesEffect, Unit>,
                composer,
                0x30
            )
        } else composer.skipToGroupEnd()
    }
}
