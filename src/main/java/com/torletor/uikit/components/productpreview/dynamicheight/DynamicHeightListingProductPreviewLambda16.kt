/*
 * Composable slot that shows one product image through PreviewImage, using the stored callback as
 * its click handler.
 */
package com.torletor.uikit.components.productpreview.dynamicheight

import androidx.compose.runtime.Composable

import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

internal class DynamicHeightListingProductPreviewLambda16(
    private val data: VerticalProductPreviewData.ImageData,
    private val function: (String, Double) -> Unit,
    private val isSelected: Boolean,
    private val place: Float,
    private val index: Int,
    private val changed: Int,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // function has the same (String, Double) shape as onImageLongClick in the card body and is
        // passed here as onImageClick.
        PreviewImage(
            data = data,
            onImageClick = function,
            isSelected = isSelected,
            place = place,
            code = index,
        )
    }
}
