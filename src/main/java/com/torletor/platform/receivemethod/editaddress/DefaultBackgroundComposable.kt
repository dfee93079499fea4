/*
 * Builds the screen's outer layer: DefaultApplicationBackground hosts an EditAddressContentSlot
 * made from the same state, back and effect callbacks, so this slot renders the background with
 * the edit-address content inside it.
 */
package com.torletor.platform.receivemethod.editaddress

import androidx.compose.runtime.Composable

import com.lansatec.core.ui.components.DefaultApplicationBackground

internal class DefaultBackgroundComposable(
    private val state: EditAddressViewState,
    private val onBack: () -> Unit,
    private val onEffect: (EditAddressEffect) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        DefaultApplicationBackground(
            content = EditAddressContentSlot(
                state = state,
                onBack = onBack,
                onEffect = onEffect
            )
        )
    }
}
