/*
 * Holds everything one preview image needs. When invoked as a no-argument composable, it calls
 * PreviewImage as an extension on the captured ConstraintLayoutScope.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

class PreviewImageContent(
    private val scope: ConstraintLayoutScope,
    private val reference: ConstrainedLayoutReference,
    private val data: VerticalProductPreviewData.ImageData,
    private val painters: () -> MaxiVerticalProductPreviewPainters,
    private val isEnabled: Boolean,
    private val cornerRadius: Float,
    private val index: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // painters is passed as the function itself, not its result, so the painter lookup is left
        // to PreviewImage. cornerRadius and index go through unchanged.
        scope.PreviewImage(reference,
            data,
            painters,
            isEnabled,
            cornerRadius,
            index,
        )
    }
}
