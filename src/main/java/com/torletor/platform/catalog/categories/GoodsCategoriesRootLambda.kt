/*
 * Renders the goods categories screen body by turning the model's state flow into Compose state
 * and handing it to GoodsCategoriesScreenRoot. It gets a coroutine scope from the composer and
 * maps model.stateFlow through stateToViewStateMapper in that scope. It collects the result as
 * State and passes the current view state plus a reference to the model's effect function down.
 * The composer's remembered slots are read in a fixed order on each pass, so moving or removing
 * one of those reads shifts which stored value every later read gets back.
 */
package com.torletor.platform.catalog.categories

import androidx.compose.animation.`SharedTransitionScopeKt$SharedTransitionScope$1$$ExternalSyntheticOutline0`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import com.lansatec.core.coroutine.extensions.map
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

class GoodsCategoriesRootLambda(
    private val model: GoodsCategoriesViewModel
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Runs the body unless the composer allows skipping; for example changed = 6 gives 6 and 3
        // = 2, so the first argument is false and the group can be skipped.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            val empty = Composer.Empty
            var rememberedScope = composer.rememberedValue()
            if (rememberedScope === empty) {
                rememberedScope = `SharedTransitionScopeKt$SharedTransitionScope$1$$ExternalSyntheticOutline0`.m(
                    composer.applyCoroutineContext,
                    composer
                )
            }
            // The scope is needed only to host the mapped flow below.
            val scope: CoroutineScope = rememberedScope as CoroutineScope
            var flow = composer.rememberedValue()
            if (flow === empty) {
                // Mapped once and stored, so recomposition reuses one flow instead of starting a
                // new mapping in scope on every pass.
                flow = model.stateFlow.map(scope, model.stateToViewStateMapper)
                composer.updateRememberedValue(flow)
            }
            val state: State<GoodsCategoriesViewState> =
                collectAsState(flow as StateFlow<GoodsCategoriesViewState>, composer)
            var modelInnerLambda = composer.rememberedValue()
            if (modelInnerLambda === empty) {
                // Stored once so the screen receives the same callback instance on each
                // recomposition.
                val modelReference = model::effect
                composer.updateRememberedValue(modelReference)
                modelInnerLambda = modelReference
            }
            GoodsCategoriesScreenRoot(
                48,
                composer,
                state.value,
                modelInnerLambda as (GoodsCategoriesEffect) -> Unit
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
