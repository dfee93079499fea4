/*
 * Shows a bottom sheet body with a QR code image loaded from the URL in the given state, a
 * reminder text and a close button. A single Column stacks spacer, image, spacer, reminder, spacer
 * and a full-width button row, in that order. The passed Context builds the image request, and the
 * button hands its clicks straight to the caller's function.
 */
package com.torletor.platform.orderstatus.content

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.decode.SvgDecoder
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.icemobile.lenta.prod.R
import com.torletor.platform.orderstatus.OrderStatusViewState
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.NonClickArea

@Composable
fun GetFullQrCode(
    code: OrderStatusViewState.BottomSheetViewState.Body.FullQrCode,
    function: () -> Unit,
    context: Context
) {
  Column(
      modifier = Modifier.padding(horizontal = LocalAppDimens.current.largeSpacing),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
  ) {
    // The loader decodes the URL's content as SVG, and both disk and memory caching are on, so a
    // later load of the same URL may come from cache.
    val imageRequest = ImageRequest.Builder(context)
        .data(code.qrCodeUrl)
        .decoderFactory(SvgDecoder.Factory())
        .diskCachePolicy(CachePolicy.ENABLED)
        .memoryCachePolicy(CachePolicy.ENABLED)
        .build()

    // The painter loads the request in the background and the Image redraws once the result
    // arrives.
    val painter = rememberAsyncImagePainter(imageRequest)

    // A Spacer with only padding and no size takes its padding on both sides, so a largeSpacing of
    // 16dp gives a 32dp gap.
    Spacer(modifier = Modifier.padding(all = LocalAppDimens.current.largeSpacing))
    // contentDescription is null, so accessibility services get no label, and the size is a fixed
    // 358dp square whatever the sheet's width.
    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier.size(358.dp)
    )
    Spacer(modifier = Modifier.padding(all = LocalAppDimens.current.largeSpacing))
    NonClickArea(
        modifier = Modifier.padding(vertical = LocalAppDimens.current.mediumSpacing),
        text = stringResource(R.string.lp_cart_qr_reminder)
    )
    Spacer(modifier = Modifier.padding(all = LocalAppDimens.current.mediumSpacing))
    // fillMaxWidth lets the primary button stretch across the sheet, and the top and bottom
    // padding set the space around it.
    Column(
        modifier = Modifier
            .padding(
                top = LocalAppDimens.current.largeSpacing,
                bottom = LocalAppDimens.current.mediumSpacing
            )
            .fillMaxWidth(fraction = 1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
      Buttons.PrimaryButton(
          onClick = function,
          text = stringResource(R.string.lp_cart_close)
      )
    }
  }
}
