/*
 * Shows one product image filling the screen on the primary background colour, loaded
 * asynchronously with Coil and scaled to fit without cropping. The load start parameters survive
 * recomposition for the same URL and are attached to the request builder as telemetry before the
 * request is built, so each load is reported under the product image category.
 */
package com.torletor.platform.goods.details.content.fullscreenimage

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.SubcomposeAsyncImage
import coil.compose.SubcomposeAsyncImageContent
import coil.request.ImageRequest
import com.torletor.platform.analytics.image.ImageCategory
import com.torletor.platform.analytics.image.ImageLoadStartParams
import com.torletor.platform.analytics.image.applyImageLoadTelemetry
import com.torletor.platform.goods.common.viewstates.MediaUrl
import com.torletor.uikit.LocalAppColors

@Composable
fun FullscreenImage(url: MediaUrl.ImageUrl?) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalAppColors.current.backgroundPrimary, RectangleShape),
        contentAlignment = Alignment.TopStart
    ) {
        // Keyed on the URL string, so the params object is recreated only when the shown image
        // changes; a null URL is a valid key as well.
        val params = remember(url?.url) {
            ImageLoadStartParams(
                componentName = "GoodsDetailsImage",
                imageCategory = ImageCategory.PRODUCT
            )
        }
        val context = LocalContext.current
        // The builder is created again on every recomposition, and allowHardware(false) asks Coil
        // for software bitmaps rather than hardware ones.
        val rawRequest = ImageRequest.Builder(context)
            .data(url?.url)
            .crossfade(true)
            .allowHardware(false)
        // Applied to the builder before build() below, so the telemetry settings become part of
        // the request that is passed in.
        rawRequest.applyImageLoadTelemetry(params)
        SubcomposeAsyncImage(
            model = rawRequest.build(),
            modifier = Modifier,
            contentDescription = null,
            contentScale = ContentScale.Fit,
        ) {
            SubcomposeAsyncImageContent()
        }
    }
}
