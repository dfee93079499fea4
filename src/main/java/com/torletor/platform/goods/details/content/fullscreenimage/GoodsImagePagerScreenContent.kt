package com.torletor.platform.goods.details.content.fullscreenimage

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppDimens

/**
 * Composable that draws nothing, for slots that should stay blank.
 */
internal val emptyContent: @Composable () -> Unit = {}

// Shows the loaded image, or the placeholder while the image is not loaded successfully
internal val goodsImageContent: @Composable SubcomposeAsyncImageScope.() -> Unit = {
    val alignedModifier = Modifier
        .align(Alignment.Center)
        .fillMaxSize()
    val paddingDimensions = LocalAppDimens.current.paddingDimensions
    val imageModifier = alignedModifier.padding(horizontal = 32.dp, vertical = 92.dp)

    if (painter.state !is AsyncImagePainter.State.Success) {
        // Covers every state but Success, including Empty, Loading and Error, so a failed load
        // keeps the placeholder.
        Image(
            painter = painterResource(R.drawable.lp_core_uikit_ic_goods_image_placeholder),
            contentDescription = null,
            modifier = imageModifier,
        )
    } else {
        // Uses the same modifier as the placeholder, so both keep the same size and padding.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = imageModifier,
        )
    }
}
