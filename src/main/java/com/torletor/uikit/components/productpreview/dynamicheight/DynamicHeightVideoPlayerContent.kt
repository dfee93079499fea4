package com.torletor.uikit.components.productpreview.dynamicheight

import androidx.compose.runtime.Composable
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

// Recomposition content that calls VideoPlayer again with the captured arguments
internal fun videoPlayerRestart(
    url: String,
    imageData: VerticalProductPreviewData.ImageData.Url,
    productData: VerticalProductPreviewData,
    imageLoader: @Composable () -> Unit,
    isHighlighted: Boolean,
    isAdultHidden: Boolean,
    onVideoClicked: (String) -> Unit,
    onPlayerVisibilityChanged: (Boolean) -> Unit,
): @Composable () -> Unit = {
    VideoPlayer(
        url,
        imageData,
        productData,
        imageLoader,
        isHighlighted,
        isAdultHidden,
        onVideoClicked,
        onPlayerVisibilityChanged
    )
}
