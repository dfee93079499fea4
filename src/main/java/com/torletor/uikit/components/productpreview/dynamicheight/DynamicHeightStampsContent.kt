package com.torletor.uikit.components.productpreview.dynamicheight

import androidx.compose.runtime.Composable
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

// Recomposition content that calls PreviewBestStampsPrice again with the captured arguments
internal fun previewBestStampsPriceRestart(
    stampLabel: VerticalProductPreviewData.StampLabel,
    isFavorite: Boolean,
): @Composable () -> Unit = {
    PreviewBestStampsPrice(stampLabel, isFavorite)
}
