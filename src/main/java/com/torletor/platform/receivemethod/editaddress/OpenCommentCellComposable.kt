/*
 * Binds the view state and effect callback into a @Composable () -> Unit slot that renders
 * OpenCommentCell with them on each composition.
 */
package com.torletor.platform.receivemethod.editaddress

import androidx.compose.runtime.Composable

internal class OpenCommentCellComposable(
    private val state: EditAddressViewState,
    private val onEffect: (EditAddressEffect) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        OpenCommentCell(
            state = state,
            onEffect = onEffect
        )
    }
}
