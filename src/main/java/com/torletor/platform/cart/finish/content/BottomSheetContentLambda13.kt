/*
 * Restart callback for BottomSheetFinishViewStateLaunchedEffect: when Compose calls it with a
 * composer, it runs that composable again with the captured view state, callback and sheet state.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.cart.finish.BottomSheetFinishViewState

internal class BottomSheetContentLambda13(
    private val viewState: BottomSheetFinishViewState,
    private val function: () -> Unit,
    private val sheetState: ModalBottomSheetState,
    private val changed: Int
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, int: Int) {
        // The int argument is ignored; instead, the captured changed flags with bit 0 set go
        // through updateChangedFlags.
        BottomSheetFinishViewStateLaunchedEffect(
            viewState,
            function,
            sheetState,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
