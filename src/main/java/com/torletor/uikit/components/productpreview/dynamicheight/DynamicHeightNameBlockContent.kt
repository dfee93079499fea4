package com.torletor.uikit.components.productpreview.dynamicheight

import androidx.compose.runtime.Composable
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

// Recomposition content that calls NameBlock again with the captured arguments
internal fun nameBlockRestart(
    productData: VerticalProductPreviewData,
    isFavorite: Boolean,
): @Composable () -> Unit = {
    NameBlock(productData, isFavorite)
}
