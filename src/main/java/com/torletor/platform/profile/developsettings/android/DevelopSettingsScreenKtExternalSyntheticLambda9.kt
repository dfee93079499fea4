/*
 * Composable lambda that renders CustomUrlBottomSheet from the view state, sheet state, coroutine
 * scope and effect handler captured at construction.
 */
package com.torletor.platform.profile.developsettings.android

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import com.torletor.platform.profile.developsettings.mvi.DevelopSettingsEffect
import kotlinx.coroutines.CoroutineScope

public class DevelopSettingsScreenKtExternalSyntheticLambda9(
    private val viewState: DevelopSettingsViewState,
    private val bottomSheetState: ModalBottomSheetState,
    private val scope: CoroutineScope,
    private val onAction: (DevelopSettingsEffect) -> Unit,
) {
    @Composable
    public operator fun invoke() {
        // The view state passed here is the snapshot taken when this lambda was built, not one
        // read when it is invoked.
        CustomUrlBottomSheet(this.viewState, this.bottomSheetState, this.scope, this.onAction)
    }
}
