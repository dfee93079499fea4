/*
 * Composable image area for a product preview: a full-size box on the primary background holds an
 * asynchronously loaded image and, optionally, a centered status label on top of it. The image
 * request is remembered per context, image data and telemetry parameters, and it caches by the
 * image string. When the captured state flag is true, the image is blurred and drawn at full
 * opacity; otherwise its opacity comes from data.goodsImageAlpha. The label is picked from the
 * adult, out-of-stock and blocked-for-sale flags and is drawn only while the image is dimmed.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import androidx.compose.ui.graphics.painter.Painter
import coil.request.CachePolicy
import coil.request.ImageRequest

import com.icemobile.lenta.prod.R
import com.torletor.platform.analytics.image.applyImageLoadTelemetry
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.AsyncBlurredImage
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.image.rememberImageTelemetryState
import com.torletor.uikit.components.nonScaledSp
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

private class ProductImageContentLambda(
    private val offersData: VerticalProductPreviewData.ImageData.Url,
    private val painterPlaceholder: @Composable () -> Painter,
    private val state: Boolean,
    private val data: VerticalProductPreviewData,
    private val hideEyeIcon: Boolean,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        val backgroundColor = LocalAppColors.current.backgroundPrimary
        Box(
            modifier = Modifier.fillMaxSize().background(color = backgroundColor, shape = RectangleShape),
        ) {
            val context = LocalContext.current
            val imageData = offersData.data
            // Only String image data is passed on as text; data of any other type becomes null
            // through the cast, both here and in the cache keys below.
            val telemetryState = rememberImageTelemetryState(
                "MaxiVerticalBadgeListListingProductPreview",
                imageData as? String,
            )
            // Remembering keeps the same request across recompositions, so a new request is built
            // only when the context, the image data or the telemetry parameters change.
            val request = remember(context, imageData, telemetryState.params) {
                ImageRequest.Builder(context).apply {
                    data(imageData)
                    memoryCacheKey(imageData as? String)
                    memoryCachePolicy(CachePolicy.ENABLED)
                    diskCacheKey(imageData as? String)
                    diskCachePolicy(CachePolicy.ENABLED)
                    // Hardware bitmaps are turned off, so Coil decodes the image into software
                    // bitmaps whose pixels can be read.
                    allowHardware(false)
                    crossfade(true)
                    applyImageLoadTelemetry(telemetryState.params)
                }.build()
            }
            // The alpha is remembered per state and goodsImageAlpha, so changes to either are
            // applied here.
            val saturation = remember(state, data.goodsImageAlpha) {
                // Example: state true gives 1f, a fully opaque blurred image; state false with
                // goodsImageAlpha 0.4 gives 0.4.
                if (state) {
                    1f
                } else {
                    data.goodsImageAlpha
                }
            }
            AsyncBlurredImage(
                request = request,
                modifier = Modifier.fillMaxSize().testTag(tag = "ItemImage"),
                placeholder = painterPlaceholder,
                isBlurred = state,
                alpha = saturation,
            )
            // Priority: adult warning unless the eye icon is hidden, then out of stock, then
            // blocked for sale. Zero means no label. Recomputed when these flags change.
            val imagePlaceholderText = remember(data.isAdult, hideEyeIcon, data.isOutOfStock, data.isBlockedForSale) {
                if (data.isAdult && !hideEyeIcon) {
                    R.string.lp_core_uikit_adult_eye
                } else if (data.isOutOfStock) {
                    R.string.lp_core_uikit_out_of_stock
                } else {
                    if (data.isBlockedForSale) {
                        R.string.lp_core_uikit_blocked_for_sale
                    } else {
                        0
                    }
                }
            }
            // The label shows only on a dimmed image. When state is true, or goodsImageAlpha is
            // exactly 1f, saturation is 1f and no label is drawn, even for an out-of-stock item.
            // The check for zero also keeps stringResource from being called with id 0.
            if (saturation != 1f && imagePlaceholderText != 0) {
                val text = stringResource(id = imagePlaceholderText)

                val color = LocalAppColors.current.textSecondary
                val modifier = Modifier.align(alignment = Alignment.Center)

                Texts.BodySemiBold(
                    modifier = modifier,
                    textAlign = TextAlign.Center,

                    color = color,

                    fontSize = 14.sp.nonScaledSp,
                    text = text,
                )
            }
        }
    }
}
