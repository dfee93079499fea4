/*
 * Composable body that first attaches a lifecycle observer forwarding to the view model, then
 * draws the screen content inside the application background. The observer is stored in the
 * composer's slot table and rebuilt only when the model instance changes. This way the same
 * function object reaches LifecycleObserver across recompositions.
 */
package com.torletor.platform.mychoice.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.torletor.platform.mychoice.MyChoiceViewModel
import com.torletor.platform.view.state.LifecycleState
import com.torletor.platform.view.state.android.LifecycleObserver

class MyChoiceScreenContentLambda13(
    private val model: MyChoiceViewModel,
    private val callbacks: MyChoiceScreenCallbacks,
    private val listState: LazyListState,
) : (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of changed equal 2, no input is reported as changed, so the
        // composer may skip to the group end.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            val modelChanged = composer.changedInstance(model)
            var observer = composer.rememberedValue()
            // Composer.Empty means nothing is stored yet, as on the first composition.
            if (modelChanged || observer === Composer.Empty) {
                observer = MyChoiceScreenContentLambda15(model)
                composer.updateRememberedValue(observer)
            }
            LifecycleObserver(observer as (LifecycleState) -> Unit, composer, 0)
            DefaultApplicationBackground(
                null,
                0L,
                rememberComposableLambda(
                    -2072402803,
                    MyChoiceScreenContentLambda16(model, callbacks, listState),
                    composer,
                ),
                composer,
                384,
                3,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
