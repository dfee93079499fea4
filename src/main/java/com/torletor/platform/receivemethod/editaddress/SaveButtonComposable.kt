/*
 * Wraps SaveButton in a @Composable () -> Unit slot, binding the view state, the effect callback
 * and the save handler, which is passed as onSaveClick.
 */
package com.torletor.platform.receivemethod.editaddress

import androidx.compose.runtime.Composable

internal class SaveButtonComposable(
    private val state: EditAddressViewState,
    private val onSave: () -> Unit,
    private val onEffect: (EditAddressEffect) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        SaveButton(
            state = state,
            onSaveClick = onSave,
            onEffect = onEffect
        )
    }
}
