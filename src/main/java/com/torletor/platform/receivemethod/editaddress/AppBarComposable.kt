/*
 * Binds AppBar's view state and its back, delete and effect callbacks once, then exposes them as a
 * @Composable () -> Unit slot that passes them through unchanged on each composition.
 */
package com.torletor.platform.receivemethod.editaddress

import androidx.compose.runtime.Composable

internal class AppBarComposable(
    private val state: EditAddressViewState,
    private val onBack: () -> Unit,
    private val onDelete: () -> Unit,
    private val onEffect: (EditAddressEffect) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AppBar(
            state = state,
            onBack = onBack,
            onDelete = onDelete,
            onEffect = onEffect
        )
    }
}
