/*
 * Renders the QR-code block of the order details from its view state. A load error shows a
 * disabled notice with a scan icon and the state's title and subtitle. A successful load shows the
 * QR image beside a reminder text, loading the image through Coil as SVG with disk and memory
 * caching. Test tags mark each part for UI tests.
 */
package com.torletor.platform.orderdetails.content

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.decode.SvgDecoder
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.icemobile.lenta.prod.R
import com.torletor.platform.orderdetails.OrderDetailsViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.NonClickArea
import com.torletor.uikit.components.Texts

@Composable
fun BlockWithQrCode(
    state: OrderDetailsViewState.QrCodeBlockViewState,
    context: Context
) {
    when (state) {
        is OrderDetailsViewState.QrCodeBlockViewState.ErrorLoadingQrCode -> {
            // With enabled set to false, the notice does not react to taps; its colour comes from
            // the theme's secondary background.
            NonClickArea(
                modifier = Modifier
                    .padding(horizontal = LocalAppDimens.current.largeSpacing, vertical = 60.dp)
                    .testTag("QrCodeErrorContainer"),
                title = state.title,
                subtitle = state.subtitle,
                icon = R.drawable.lp_core_uikit_ic_scan_24,
                color = { LocalAppColors.current.backgroundSecondary },
                enabled = false
            )
        }

        is OrderDetailsViewState.QrCodeBlockViewState.SuccessLoadingQrCode -> {
            Row(
                modifier = Modifier
                    .padding(LocalAppDimens.current.largeSpacing)
                    .testTag("QRCodeContainer"),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top,
            ) {
                // state.qrCode is handed to Coil as the request data and decoded with the SVG
                // decoder, so it must point to or hold SVG content; both caches are on, so showing
                // the same code again avoids a new load.
                val imageRequest = ImageRequest.Builder(context).apply {
                    data(state.qrCode)
                    decoderFactory(SvgDecoder.Factory())
                    diskCachePolicy(CachePolicy.ENABLED)
                    memoryCachePolicy(CachePolicy.ENABLED)
                }.build()
                // The image and the hint each take weight 1f, which splits the row width evenly;
                // the image is also sized to 172dp and has no content description.
                Image(
                    painter = rememberAsyncImagePainter(imageRequest),
                    contentDescription = null,
                    modifier = Modifier
                        .weight(1f)
                        .padding(LocalAppDimens.current.largeSpacing)
                        .size(172.dp)
                        .testTag("QRCodeImage")
                )
                // The row aligns its children to the top, but the hint overrides this to sit
                // vertically centred against the image.
                Texts.FootnoteMedium(
                    text = stringResource(R.string.lp_cart_qr_reminder),
                    color = LocalAppColors.current.textSecondary,
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .weight(1f)
                        .padding(start = LocalAppDimens.current.smallSpacing)
                        .testTag("QRCodeHintText")
                )
            }
        }
    }
}
