/*
 * Draws a product image that fills a box with the primary background colour. It builds one cached
 * image request for the URL, shows the image either blurred or plain, and overlays a centred
 * status caption when the image is dimmed. The request is remembered against the context, URL,
 * blur flag and telemetry params, so it is rebuilt only when one of those changes. The painters
 * supplier is called each time a placeholder painter is needed.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.icemobile.lenta.prod.R
import com.torletor.platform.analytics.image.applyImageLoadTelemetry
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.AsyncBlurredImage
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.nonScaledSp
import com.torletor.uikit.components.image.rememberImageTelemetryState

/**
 * All inputs are captured at construction and read on each invoke; painters is a supplier, not a
 * fixed painter set.
 */
internal class MiniVerticalPdpInCollectionsProductPreviewLambda12(
    private val imageUrl: VerticalProductPreviewData.ImageData.Url,
    private val isBlurred: Boolean,
    private val product: VerticalProductPreviewData,
    private val isAdultHidden: Boolean,
    private val painters: () -> MaxiVerticalProductPreviewPainters
) : Function2<Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            Box(modifier = Modifier.fillMaxSize().background(color = LocalAppColors.current.backgroundPrimary, shape = RectangleShape)) {
                val context = LocalContext.current
                val data = imageUrl.data
                // Telemetry gets the URL only when data is a String; any other data type passes
                // null.
                val telemetryState = rememberImageTelemetryState("MaxiVerticalBadgeListListingProductPreview", data as? String)
                // A blurred image is drawn fully opaque; otherwise the product's own image alpha
                // applies, and that alpha also decides whether the caption below appears.
                val alpha = if (isBlurred) 1.0f else product.goodsImageAlpha
                // Picks the first matching caption in priority order, with 0 meaning no caption:
                // for example, an adult product that is also out of stock, with isAdultHidden
                // false, gets the adult caption.
                val textId: Int = when {
                    product.isAdult && !isAdultHidden -> R.string.lp_core_uikit_adult_eye
                    product.isOutOfStock -> R.string.lp_core_uikit_out_of_stock
                    product.isBlockedForSale -> R.string.lp_core_uikit_blocked_for_sale
                    else -> 0
                }
                // Both cache keys reuse the URL string, so repeated previews of the same URL can
                // share memory and disk cache entries; hardware bitmaps and crossfade are switched
                // off while blurred.
                val request = remember(context, data, isBlurred, telemetryState.params) {
                    val builder = ImageRequest.Builder(context)
                        .data(data)
                        .memoryCacheKey(data as? String)
                        .memoryCachePolicy(CachePolicy.ENABLED)
                        .diskCacheKey(data as? String)
                        .diskCachePolicy(CachePolicy.ENABLED)
                        .allowHardware(!isBlurred)
                        .crossfade(!isBlurred)
                    // Telemetry parameters are attached to the builder before build(), so the
                    // built request carries them.
                    builder.applyImageLoadTelemetry(telemetryState.params)
                    builder.build()
                }
                if (isBlurred) {
                    // Passes placeholderPainter uncalled, whereas the plain path below calls it to
                    // get the painter.
                    AsyncBlurredImage(request, Modifier.fillMaxSize().testTag("ItemImage"), null, painters.invoke().placeholderPainter, true, false, alpha, null, false, null)
                } else {
                    // The same placeholder serves while loading and on error, and ContentScale.Fit
                    // keeps the whole image inside the box.
                    AsyncImage(model = request, contentDescription = null, modifier = Modifier.fillMaxSize().testTag("ItemImage"), placeholder = painters.invoke().placeholderPainter(), error = painters.invoke().placeholderPainter(), contentScale = ContentScale.Fit, alpha = alpha)
                }
                // A blurred image has alpha 1, so it never gets a caption; an unblurred product
                // whose alpha is exactly 1 shows none either.
                if (alpha != 1.0f && textId != 0) {
                    Texts.BodySemiBold(text = stringResource(textId), modifier = Modifier.align(alignment = Alignment.Center), color = LocalAppColors.current.textSecondary, fontSize = 14.sp.nonScaledSp, textAlign = TextAlign.Center)
                }
            }
        }
        // A composable lambda runs as a (Composer, Int) function with the caller's composer.
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
