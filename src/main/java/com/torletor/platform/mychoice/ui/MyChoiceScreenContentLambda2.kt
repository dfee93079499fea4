/*
 * Animated visibility content that builds the chips row. The chip click handler is cached and
 * rebuilt when the effects object changes, while two no-op handlers are cached once. All three go
 * into ChipsListeners, and the row then draws the chips view state with the given coroutine scope
 * and list state.
 */
package com.torletor.platform.mychoice.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import com.torletor.platform.listing.android.ChipsListeners
import com.torletor.platform.listing.android.ChipsRow
import com.torletor.platform.mychoice.viewstate.MyChoiceViewState
import kotlinx.coroutines.CoroutineScope

class MyChoiceScreenContentLambda2(
    private val effects: MyChoiceUiEffects,
    private val state: MyChoiceViewState,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(visibilityScope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        val effectsChanged = composer.changed(effects)
        // rememberedValue reads slots in call order, so these three reads must stay in this
        // sequence; reordering them would hand a stored listener to the wrong role.
        var onChipClick = composer.rememberedValue()
        if (effectsChanged || onChipClick === Composer.Empty) {
            onChipClick = MyChoiceScreenContentLambda9(effects)
            composer.updateRememberedValue(onChipClick)
        }
        // No key is checked here, so this no-op instance is created once and then reused.
        var secondListener = composer.rememberedValue()
        if (secondListener === Composer.Empty) {
            secondListener = MyChoiceScreenContentLambda10()
            composer.updateRememberedValue(secondListener)
        }
        var thirdListener = composer.rememberedValue()
        if (thirdListener === Composer.Empty) {
            thirdListener = MyChoiceScreenContentLambda11()
            composer.updateRememberedValue(thirdListener)
        }
        val listeners = ChipsListeners(
            onChipClick as Function2<Any?, Any?, Unit>,
            secondListener as () -> Unit,
            thirdListener as () -> Unit,
        )
        ChipsRow(state.chipsViewState, listeners, scope, listState, 0.0f, composer, 8, 16)
    }
}
