/*
 * Composes the settings screen's modal bottom sheet layout. It reads the app shapes from
 * LocalAppShapes and passes the shared sheet state and two remembered composable lambdas to
 * ModalBottomSheetLayout. SheetContentLambda draws the sheet from sheetContentState, and
 * SheetBodyLambda draws the screen body from contentState. Both lambdas get the same view model.
 */
package com.torletor.platform.profile.settings.ui

import androidx.compose.material.ModalBottomSheetLayout_Gs3lGvM
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import com.torletor.platform.profile.settings.SettingsViewModel
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.resources.Shapes

class BottomSheetLambda(
    private val sheetState: ModalBottomSheetState,
    private val sheetContentState: MutableState<Any?>,
    private val contentState: MutableState<*>,
    private val model: SettingsViewModel,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int) {
        // The body runs unless the low two bits of flags equal 2, meaning the inputs are
        // unchanged, and the composer allows skipping; bit 0 is passed as the force flag.
        if (composer.shouldExecute((flags and 0x00000003) != 2, flags and 1)) {
            val shapes: Shapes = composer.consume(LocalAppShapes)
            ModalBottomSheetLayout_Gs3lGvM(
                rememberComposableLambda(
                    1223378862, SheetContentLambda(
                        model,
                        sheetContentState,
                    ),
                    composer,
                ),
                null,
                sheetState,
                false,
                shapes.bottomSheetShape,
                0.0f,
                0L,
                0L,
                0L,
                rememberComposableLambda(
                    1032177703,
                    SheetBodyLambda(
                        model,
                        contentState,
                    ),
                    composer,
                ),
                composer,
                805306886,
                490,
            )
        } else {
            // Skipping keeps the sheet layout from the previous composition in place instead of
            // emitting nothing.
            composer.skipToGroupEnd()
        }
    }
}
