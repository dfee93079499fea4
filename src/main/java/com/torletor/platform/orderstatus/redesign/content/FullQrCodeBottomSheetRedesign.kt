/*
 * Shows a QR code in a scrolling sheet, together with a drag handle, a round close icon, a
 * reminder text and a full-width close button. The close icon and the close button both call the
 * same onClose callback. FullQrCodeBottomSheetRedesign lays out the column and hands the string
 * data to FullQrImageRedesign. That composable either draws FullQrPlaceholderRedesign or loads
 * data through Coil with an SVG decoder into a square image.
 */
package com.torletor.platform.orderstatus.redesign.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.decode.SvgDecoder
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.NonClickArea
import com.torletor.uikit.components.NonClickAreaColors

@Composable
fun FullQrCodeBottomSheetRedesign(
    modifier: Modifier = Modifier,
    data: String,
    onClose: () -> Unit,
) {
    // Modifier order matters here: background comes before navigationBarsPadding, so the colour
    // also fills the area behind the navigation bar, while the scrollable content stays above it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = LocalAppColors.current.backgroundPrimary,
                shape = RectangleShape,
            )
            .navigationBarsPadding()
            .verticalScroll(rememberScrollState())
            .testTag("FullQrCodeBottomSheetRedesign"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(20.dp),
            contentAlignment = Alignment.Center,
        ) {
            // SrcIn keeps the drawable's alpha shape but replaces its pixels with mainDisable, so
            // the handle follows the theme colour.
            Image(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_bottom_sheet_bar),
                contentDescription = null,
                colorFilter = BlendModeColorFilter(
                    color = LocalAppColors.current.mainDisable,
                    blendMode = BlendMode.SrcIn,
                ),
            )
        }

        Spacer(modifier = Modifier.height(15.dp))

        // align(End) overrides the column's Start alignment for this box only. clip(CircleShape)
        // runs before background and clickable, so both the fill and the touch ripple are round.
        Box(
            modifier = Modifier
                .align(Alignment.End)
                .padding(end = 8.dp)
                .size(LocalAppDimens.current.iconsMediumSize)
                .clip(CircleShape)
                .background(
                    color = LocalAppColors.current.mainSecondary,
                    shape = RectangleShape,
                )
                .clickable(onClick = onClose)
                .testTag("FullQrCodeClose"),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_close_bg_24),
                contentDescription = stringResource(id = R.string.lp_cart_close),
                tint = LocalAppColors.current.mainPrimary,
            )
        }

        Spacer(modifier = Modifier.height(42.dp))

        // The horizontal largeSpacing padding is applied here, so the image's own fillMaxWidth
        // fills only the width left inside that padding.
        FullQrImageRedesign(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalAppDimens.current.largeSpacing),
            data = data,
        )

        NonClickArea(
            modifier = Modifier
                .padding(start = 8.dp, top = 33.dp, end = 8.dp)
                .fillMaxWidth(),
            text = stringResource(id = R.string.lp_cart_qr_reminder),
            colors = NonClickAreaColors.Light,
            cornerRadius = 16.dp,
        )

        Spacer(modifier = Modifier.height(54.dp))

        // This button is a second way to close the sheet, with the same onClose as the icon. Its
        // bottom mediumSpacing padding keeps it off the edge once the sheet is scrolled to the
        // end.
        Buttons.PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp, end = 8.dp, bottom = LocalAppDimens.current.mediumSpacing),
            text = stringResource(id = R.string.lp_cart_close),
            onClick = onClose,
        )
    }
}

@Composable
fun FullQrImageRedesign(
    modifier: Modifier,
    data: String,
) {
    // Returning early skips reading the context and building a request, so the placeholder case
    // never starts an image load.
    if (shouldUseQrPreviewPlaceholder(data)) {
        FullQrPlaceholderRedesign(modifier = modifier)
        return
    }

    val context = LocalContext.current
    // The request is keyed on data, so it is reused across recompositions and rebuilt only when
    // the string changes; otherwise the painter could restart loading on every recomposition.
    val imageRequest = remember(data) {
        // The data string is the request model, and SvgDecoder.Factory makes Coil decode the
        // result as SVG. Disk and memory caching are on, so reopening the sheet with the same data
        // can be served from cache.
        ImageRequest.Builder(context)
            .data(data)
            .decoderFactory(SvgDecoder.Factory())
            .diskCachePolicy(CachePolicy.ENABLED)
            .memoryCachePolicy(CachePolicy.ENABLED)
            .build()
    }

    // fillMaxWidth followed by aspectRatio(1f) makes the height equal the width; for example, a
    // 328dp wide slot gives a 328dp tall image. ContentScale.Fit keeps the whole code visible.
    Image(
        painter = rememberAsyncImagePainter(model = imageRequest),
        contentDescription = null,
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(1f),
        contentScale = ContentScale.Fit,
    )
}

@Composable
fun FullQrPlaceholderRedesign(modifier: Modifier) {
    // The placeholder uses the same full-width square sizing as the loaded image, so switching
    // between them does not move the reminder text and button below.
    QrCodePlaceholderRedesign(
        modifier
            .fillMaxWidth()
            .aspectRatio(1f),
        0.dp,
        0.dp,
    )
}
