/*
 * Renders a compact horizontal product card. A fixed 96dp image box sits on the left, and a column
 * with the name, unit price, loyalty hint and prices takes the remaining width on the right.
 * HorizontalProductPreviewSlim unpacks HorizontalProductPreviewSlimData and passes single fields
 * to the two private blocks, so neither block depends on the data class. The image block loads its
 * model through Coil with image-load telemetry and keeps a local flag that shows a placeholder
 * until a load succeeds. Optional texts appear only when they are non-blank, and test tags mark
 * each part.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.icemobile.lenta.prod.R
import com.torletor.platform.analytics.image.applyImageLoadTelemetry
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Label
import com.torletor.uikit.components.LabelSize
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.TwoTextsWithOverflowFirst
import com.torletor.uikit.components.image.rememberImageTelemetryState

/**
 * Компонент для отображения товара
 */
@Composable
fun HorizontalProductPreviewSlim(
    data: HorizontalProductPreviewSlimData,
    modifier: Modifier,
    onClick: (() -> Unit)?
) {
    // Padding comes after clickable in the modifier chain, so the clickable area and its ripple
    // include the padding. When onClick is null, the plain Modifier is chained instead and the row
    // takes no clicks.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .then(
                if (onClick != null) {
                    Modifier.clickable(onClick = onClick)
                } else {
                    Modifier
                }
            )
            .padding(
                horizontal = LocalAppDimens.current.largeSpacing,
                vertical = LocalAppDimens.current.mediumSpacing
            ),
        horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.largeSpacing),
        verticalAlignment = Alignment.Top
    ) {
        ImageBlock(
            imagePainter = data.imageData,
            discountLabelText = data.discountLabelText,
        )
        // weight(1f) gives the text column all width left after the 96dp image and the
        // largeSpacing gap, so long names wrap instead of squeezing the image.
        TextsBlock(
            Modifier.weight(1f),
            name = data.name,
            pack = data.pack,
            pricePerUnitText = data.pricePerUnitText,
            isLoyaltyCardPrice = data.isLoyaltyCardPrice,
            priceText = data.priceText,
            discountedPriceText = data.discountedPriceText
        )
    }
}

/**
 * The model is typed Any? and handed unchanged to ImageRequest data. Only a String model is also
 * passed on to the telemetry state; any other type passes null there.
 */
@Composable
private fun ImageBlock(
    imagePainter: Any?,
    discountLabelText: String?,
) {
    Box(
        modifier = Modifier
            .testTag("HorizontalProductPreviewImage")
            .size(96.dp),
        contentAlignment = Alignment.TopStart
    ) {
        val imageState = rememberImageTelemetryState("HorizontalProductPreviewSlim", imagePainter as? String)
        val context = LocalContext.current
        // The request is rebuilt only when the context, the model or the telemetry params change.
        // Plain recompositions reuse the same request, so the load is not restarted.
        val request = remember(context, imagePainter, imageState.params) {
            ImageRequest.Builder(context)
                .apply {
                    data(imagePainter)
                    crossfade(true)
                    applyImageLoadTelemetry(imageState.params)
                }.build()
        }
        // The flag is keyed on the model, so a new image resets it to false and the placeholder
        // shows until that image's onSuccess fires. onError sets it back to false, so a failed
        // load keeps the placeholder.
        var imageLoaded by remember(imagePainter) { mutableStateOf(false) }
        AsyncImage(
            model = request,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            onSuccess = { imageLoaded = true },
            onError = { imageLoaded = false },
            contentScale = ContentScale.Fit,
        )
        // The placeholder is declared after AsyncImage inside the Box, so it draws on top of it,
        // centred at 72dp within the 96dp box.
        if (!imageLoaded) {
            Image(
                painterResource(R.drawable.lp_core_uikit_ic_goods_image_placeholder),
                null,
                Modifier
                    .size(72.dp)
                    .align(Alignment.Center),
            )
        }
        // The label is declared last, so it overlays both the image and the placeholder in the
        // top-start corner. Null, empty or whitespace-only text hides it.
        if (!discountLabelText.isNullOrBlank()) {
            Label(
                discountLabelText,
                LabelSize.SMALL,
                Modifier
                    .align(Alignment.TopStart)
                    .testTag("HorizontalProductPreviewSlimDiscount"),
            )
        }
    }
}

@Suppress("LongParameterList")
@Composable
private fun TextsBlock(
    modifier: Modifier,
    name: String,
    pack: String?,
    pricePerUnitText: String?,
    isLoyaltyCardPrice: Boolean,
    priceText: String,
    discountedPriceText: String?,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TwoTextsWithOverflowFirst(
            text = name,
            suffix = pack,
            maxLines = 2,
            testTag = "HorizontalProductPreviewSlimName"
        )
        // Each optional caption brings its own extraSmallSpacing spacer, so no gap is left when
        // the caption is skipped.
        if (!pricePerUnitText.isNullOrBlank()) {
            Spacer(modifier = Modifier.height(LocalAppDimens.current.extraSmallSpacing))
            Texts.CaptionMedium(
                text = pricePerUnitText,
                color = LocalAppColors.current.textSecondary,
                modifier = Modifier.testTag("HorizontalProductPreviewSlimPricePerUnit"),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
        // The caption text here is a fixed string resource, shown whenever the flag is true,
        // whatever the price texts hold.
        if (isLoyaltyCardPrice) {
            Spacer(modifier = Modifier.height(LocalAppDimens.current.extraSmallSpacing))
            Texts.CaptionMedium(
                text = stringResource(R.string.lp_core_uikit_card_1),
                color = LocalAppColors.current.textSecondary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
        // This largeSpacing gap always separates the price from the block above it, which is just
        // the name when both captions are hidden.
        Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
        Texts.FootnoteBold(
            priceText,
            color = LocalAppColors.current.accentRed,
            modifier = Modifier.testTag("HorizontalProductPreviewSlimPrice"),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
        // The struck-through text sits directly under the red price with no spacer. Null or blank
        // text hides it.
        if (!discountedPriceText.isNullOrBlank()) {
            Texts.Caption1MediumStrikethrough(
                text = discountedPriceText,
                color = LocalAppColors.current.textSecondary,
                modifier = Modifier.testTag("HorizontalProductPreviewSlimDiscountedPrice"),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
