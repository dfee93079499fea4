/*
 * Composable slot that passes the stored nameplate list unchanged to PreviewBadgeImage on each
 * recomposition.
 */
package com.torletor.uikit.components.productpreview.dynamicheight

import androidx.compose.runtime.Composable

import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

internal class DynamicHeightListingProductPreviewLambda12(private val list: List<VerticalProductPreviewData.Nameplate>) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        PreviewBadgeImage(list)
    }
}
