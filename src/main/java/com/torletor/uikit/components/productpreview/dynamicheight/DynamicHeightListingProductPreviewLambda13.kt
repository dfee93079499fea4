/*
 * Composable slot that renders PreviewWeighting for the preview data captured when the instance is
 * built.
 */
package com.torletor.uikit.components.productpreview.dynamicheight

import androidx.compose.runtime.Composable

import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

internal class DynamicHeightListingProductPreviewLambda13(
    private val data: VerticalProductPreviewData, private val place: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        PreviewWeighting(data)
    }
}
