/*
 * Shows a product image filling its box over the primary background, with a status caption
 * centered on top. The image request is built once per context, source and telemetry parameters,
 * and cached in memory and on disk under the string source. The image is blurred when highlighted.
 * Otherwise it takes the product's image alpha. The caption appears only while the image is dimmed
 * and a status applies.
 */
package com.torletor.uikit.components.productpreview.dynamicheight

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.icemobile.lenta.prod.R
import com.torletor.platform.analytics.image.applyImageLoadTelemetry
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.components.AsyncBlurredImage
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.getNonScaledSp
import com.torletor.uikit.components.image.rememberImageTelemetryState
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData

@Composable
internal fun DynamicHeightImageContent(
    imageUrl: VerticalProductPreviewData.ImageData.Url,
    imageLoader: @Composable () -> Painter,
    isHighlighted: Boolean,
    productData: VerticalProductPreviewData,
    isAdultHidden: Boolean,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalAppColors.current.backgroundPrimary)
    ) {
        val context = LocalContext.current
        val imageData = imageUrl.data
        // Only string sources are used as cache and telemetry keys
        val imageKey = imageData as? String
        // The telemetry state is keyed by a fixed component name and the string key, and its
        // params are attached to the request below.
        val telemetryState = rememberImageTelemetryState("DynamicHeightListingProductPreview", imageKey)
        // Keyed on context, source and telemetry params, so recomposition reuses the same request
        // until one of them changes.
        val imageRequest = remember(context, imageData, telemetryState.params) {
            ImageRequest.Builder(context)
                .data(imageData)
                .memoryCacheKey(imageKey)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .diskCacheKey(imageKey)
                .diskCachePolicy(CachePolicy.ENABLED)
                .allowHardware(false)
                .crossfade(true)
                .apply { applyImageLoadTelemetry(telemetryState.params) }
                .build()
        }
        // Highlighted gives 1f whatever goodsImageAlpha is; otherwise goodsImageAlpha, say 0.5f,
        // dims the image and lets a caption show.
        val alpha = remember(isHighlighted, productData.goodsImageAlpha) {
            if (isHighlighted) 1f else productData.goodsImageAlpha
        }

        // Blur follows isHighlighted, so a highlighted card is blurred but at full alpha.
        AsyncBlurredImage(
            request = imageRequest,
            placeholder = imageLoader,
            modifier = Modifier
                .fillMaxSize()
                .testTag("ItemImage"),
            isBlurred = isHighlighted,
            alpha = alpha
        )

        val textStatusId = remember(
            productData.isAdult,
            isAdultHidden,
            productData.isOutOfStock,
            productData.isBlockedForSale,
        ) {
            // Branch order sets priority: an adult product that isn't hidden beats out of stock,
            // which beats blocked. So adult, not hidden and out of stock gives the adult eye
            // string, and 0 means no caption.
            when {
                productData.isAdult && !isAdultHidden -> R.string.lp_core_uikit_adult_eye

                productData.isOutOfStock -> R.string.lp_core_uikit_out_of_stock

                productData.isBlockedForSale -> R.string.lp_core_uikit_blocked_for_sale

                else -> 0
            }
        }

        when {
            // A highlighted card always has alpha 1f, so it never shows a caption, and the 0 check
            // keeps stringResource from getting an id of 0.
            alpha != 1f && textStatusId != 0 -> {
                // Drawn after the image in the Box, so the caption sits on top of it.
                Texts.BodySemiBold(
                    text = stringResource(id = textStatusId),
                    color = LocalAppColors.current.textSecondary,
                    textAlign = TextAlign.Center,
                    fontSize = getNonScaledSp(14.sp),
                    modifier = Modifier
                        .align(Alignment.Center)
                )
            }
        }
    }
}
