/*
 * Root content of the goods details screen. It gets a coroutine scope from the composer's apply
 * context. In that scope it maps the view model's stateFlow through stateToViewStateMapper into a
 * view-state flow. It then collects that flow as Compose state and passes the current
 * GoodsDetailsViewState, onEffect and the scope to GoodsDetailsScreenRoot. The scope is passed
 * into the mapping, so it has to be obtained before the flow is built.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.animation.`SharedTransitionScopeKt$SharedTransitionScope$1$$ExternalSyntheticOutline0`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SnapshotStateKt

import com.lansatec.core.coroutine.extensions.FlowExtKt
import com.torletor.platform.goods.details.GoodsDetailsViewModel
import com.torletor.platform.goods.details.GoodsDetailsViewState
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class GoodsDetailsScreenRootContent(
    val onEffect: (GoodsDetailsEffect) -> Unit,
    val model: GoodsDetailsViewModel
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips the content when the composition can reuse the previous result.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            // Coroutine scope bound to the composition, created once and remembered.
            var rememberedScope = composer.rememberedValue()
            if (rememberedScope === Composer.Empty) {
                rememberedScope = `SharedTransitionScopeKt$SharedTransitionScope$1$$ExternalSyntheticOutline0`.m(
                    composer.applyCoroutineContext,
                    composer
                )
            }
            val scope = rememberedScope as CoroutineScope

            // View state flow, mapped once and remembered.
            var state = composer.rememberedValue()
            if (state === Composer.Empty) {
                // The mapping runs only when this slot holds nothing yet, so later recompositions
                // reuse the same mapped flow rather than building a new one from stateFlow.
                state = FlowExtKt.map(
                    model.stateFlow,
                    scope,
                    model.stateToViewStateMapper
                )
                composer.updateRememberedValue(state)
            }

            GoodsDetailsScreenRoot(
                SnapshotStateKt.collectAsState(state as StateFlow<*>, composer).value as GoodsDetailsViewState,
                onEffect,
                scope,
                composer,
                48
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
