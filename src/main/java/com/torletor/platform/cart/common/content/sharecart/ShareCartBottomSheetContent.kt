/*
 * Renders the body of the share-cart bottom sheet by switching on the cart's share state between a
 * success layout built around a QR code and an error layout. The success layout loads the QR image
 * as an SVG through Coil and sends the load result back through onEffect as screen and analytics
 * effects. Both layouts pass the share button press straight to onShare. The composables keep no
 * state beyond the remembered image request.
 */
package com.torletor.platform.cart.common.content.sharecart

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.decode.SvgDecoder
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.icemobile.lenta.prod.R
import com.torletor.platform.cart.finish.BottomSheetFinishViewState
import com.torletor.platform.cart.finish.ShareCartState
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.NonClickArea
import com.torletor.uikit.components.Texts

@Composable
fun ShareCartBottomSheetContent(
    onShare: () -> Unit,
    cart: BottomSheetFinishViewState.Body.ShareCart,
    onEffect: (CartFinishEffect) -> Unit
) {
    // Only the Success and Error cases are handled here. Both get the same onShare callback, and
    // only the success path receives onEffect because only it loads an image whose result must be
    // reported.
    when (val state = cart.state) {
        is ShareCartState.Success -> ShareCartSuccessContent(
            success = state,
            onShare = onShare,
            onEffect = onEffect
        )

        is ShareCartState.Error -> ShareCartErrorContent(
            error = state,
            onShare = onShare
        )
    }
}

@Composable
fun ShareCartSuccessContent(
    success: ShareCartState.Success,
    onShare: () -> Unit,
    onEffect: (CartFinishEffect) -> Unit
) {
    // The listener below lives inside a request that is remembered per qrCode. Reading onEffect
    // through this updated state makes the listener call the latest callback rather than the one
    // captured at the first composition, so a new lambda from a recomposed parent still receives
    // the effects.
    val currentOnEffect = rememberUpdatedState(onEffect)
    val context = LocalContext.current
    val dimensions = LocalAppDimens.current

    Column(
        modifier = Modifier.padding(horizontal = dimensions.largeSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Texts.BodyMedium(
            modifier = Modifier.padding(top = dimensions.largeSpacing, bottom = 32.dp),
            text = success.subtitle
        )
        Box(
            modifier = Modifier
                .size(358.dp)
                .align(Alignment.CenterHorizontally),
            contentAlignment = Alignment.TopStart
        ) {
            // The request is keyed on qrCode. A new QR value builds a new request, while
            // recompositions with the same value reuse the existing one. On failure the listener
            // sends two effects in order: QrLoadFailed, then ShareCartShown(false).
            val imageModel = remember(success.qrCode) {
                ImageRequest.Builder(context).apply {
                    data(success.qrCode)
                    // The SVG decoder is needed because the QR data is decoded as SVG. With both
                    // caches enabled, reopening the sheet with the same qrCode can be served from
                    // cache.
                    decoderFactory(SvgDecoder.Factory())
                    diskCachePolicy(CachePolicy.ENABLED)
                    memoryCachePolicy(CachePolicy.ENABLED)

                    // Reports the QR load result to the screen and to analytics
                    listener(
                        onSuccess = { _, _ ->
                            currentOnEffect.value(CartFinishEffect.Analytics.ShareCartShown(true))
                        },
                        onError = { _, _ ->
                            currentOnEffect.value(CartFinishEffect.ShareCart.QrLoadFailed)
                            currentOnEffect.value(CartFinishEffect.Analytics.ShareCartShown(false))
                        }
                    )
                }.build()
            }
            // This painter runs the request, so the load and the listener's effects are tied to
            // this composable being shown.
            val qrPainter = rememberAsyncImagePainter(model = imageModel)

            // The image fills the 358 dp box, inset by extraSmallSpacing on the sides and
            // mediumSpacing on the top and bottom. Its null description makes accessibility
            // services skip it.
            Image(
                painter = qrPainter,
                contentDescription = null,
                modifier = Modifier
                    .matchParentSize()
                    .padding(horizontal = dimensions.extraSmallSpacing, vertical = dimensions.mediumSpacing)
            )
        }
        NonClickArea(
            modifier = Modifier.padding(vertical = 32.dp),
            text = success.textOfNonClickArea,
            lineHeight = 19.6.sp
        )

        Buttons.PrimaryButton(
            text = success.textOfShareButton,
            onClick = onShare,
            fillWidth = true,
            modifier = Modifier.padding(bottom = dimensions.largeSpacing),
        )
    }
}

@Composable
fun ShareCartErrorContent(
    error: ShareCartState.Error,
    onShare: () -> Unit
) {
    val dimensions = LocalAppDimens.current

    Column(
        modifier = Modifier.padding(dimensions.largeSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // SrcIn keeps only the icon's shape and fills it with mainDisable, whatever colours the
        // drawable has.
        Image(
            painter = rememberAsyncImagePainter(R.drawable.lp_core_uikit_ic_scan_32),
            contentDescription = null,
            colorFilter = BlendModeColorFilter(LocalAppColors.current.mainDisable, BlendMode.SrcIn),
            modifier = Modifier
                .size(120.dp)
        )

        Texts.H1Bold(
            text = error.title,
            modifier = Modifier.padding(top = 32.dp),
            textAlign = TextAlign.Center,
        )
        Texts.BodyMedium(
            text = error.subtitle,
            modifier = Modifier.padding(top = dimensions.smallSpacing),
        )
        // The spacer has no size of its own, so padding on all sides gives it a height of twice
        // largeSpacing. For example, a largeSpacing of 16 dp yields a 32 dp gap.
        Spacer(Modifier.padding(all = dimensions.largeSpacing))
        // Unlike the success button, this one is not set to fill the width.
        Buttons.PrimaryButton(
            text = error.textOfShareButton,
            onClick = onShare,
        )
    }
}
