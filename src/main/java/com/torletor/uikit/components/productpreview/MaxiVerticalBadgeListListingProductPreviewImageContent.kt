/*
 * Stores everything PreviewImage needs, including a composable that supplies the Painter, a
 * scaling factor and a position, and calls PreviewImage on the captured ConstraintLayoutScope when
 * invoked. The painter function is handed on uncalled, and the arguments keep their constructor
 * order.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

internal class MaxiVerticalBadgeListListingProductPreviewImageContent(
    private val scope: ConstraintLayoutScope,
    private val data: VerticalProductPreviewData.ImageData,
    private val reference: ConstrainedLayoutReference,
    private val function: @Composable () -> Painter,
    private val flag: Boolean,
    private val factor: Float,
    private val position: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        scope.PreviewImage(data, reference, function, flag, factor, position)
    }
}
