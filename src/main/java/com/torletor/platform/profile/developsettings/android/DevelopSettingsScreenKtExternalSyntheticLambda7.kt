/*
 * No-argument callback that hides the modal bottom sheet. Because hide() is a suspend function,
 * the call is launched in the captured scope and invoke returns at once.
 */
package com.torletor.platform.profile.developsettings.android

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

public class DevelopSettingsScreenKtExternalSyntheticLambda7(
    private val bottomSheetState: ModalBottomSheetState,
    private val scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        // Hides the bottom sheet in a new coroutine
        this.scope.launch {
            bottomSheetState.hide()
        }
    }
}
