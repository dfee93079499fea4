/*
 * Composes the settings screen root. It first registers a remembered lifecycle callback that
 * forwards RESUMED to the view model. It then draws the default application background, whose
 * content is the bottom sheet layout built by BottomSheetLambda. The sheet state, both
 * MutableState holders and the view model are passed to that layout unchanged.
 */
package com.torletor.platform.profile.settings.ui

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import com.lansatec.core.ui.components.DefaultApplicationBackground_3IgeMak
import com.torletor.platform.profile.settings.SettingsViewModel
import com.torletor.platform.view.state.LifecycleState
import com.torletor.platform.view.state.android.LifecycleObserver

class SettingsScreenLambda(
    private val sheetState: ModalBottomSheetState,
    private val sheetContentState: MutableState<Any?>,
    private val contentState: MutableState<*>,
    private val model: SettingsViewModel,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // The body runs unless the low two bits of flags equal 2 and the composer allows skipping;
        // otherwise the earlier output is kept.
        if (composer.shouldExecute((flags and 0x00000003) != 2, flags and 1)) {
            // Reuse the remembered lifecycle callback unless the view model instance changed
            val changedInstance = composer.changedInstance(model)
            var observer = composer.rememberedValue()
            // Composer.Empty marks the first composition, when nothing is remembered yet. A new
            // model instance also needs a new callback so that Resumed reaches the current view
            // model.
            if (changedInstance || observer == Composer.Empty) {
                observer = LifecycleResumedLambda(model)
                composer.updateRememberedValue(observer)
            }
            // The cast holds because the remembered value is a LifecycleResumedLambda, which
            // implements Function1<LifecycleState, Unit>.
            @Suppress("UNCHECKED_CAST")
            LifecycleObserver(
                observer as (LifecycleState) -> Unit,
                composer,
                0,
            )

            DefaultApplicationBackground_3IgeMak(
                null,
                0L,
                rememberComposableLambda(
                    -223131264,
                    BottomSheetLambda(
                        sheetState,
                        sheetContentState,
                        contentState,
                        model,
                    ),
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
