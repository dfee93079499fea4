/*
 * Shows the body of the QR code bottom sheet, picking one of two layouts from the load state in
 * the view state. On success it draws the QR image fetched from a URL as SVG, a reminder and a
 * close button. On error it shows a faded icon with a title and subtitle taken from the error
 * state, then the same close button. Both branches finish by calling onClose when the button is
 * pressed, so the caller decides how the sheet is dismissed.
 */
package com.torletor.platform.orderhistory.common.content.bottom.button

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.decode.SvgDecoder
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.icemobile.lenta.prod.R
import com.torletor.platform.orderhistory.OrdersHistoryViewState.QrCodeBottomSheetViewState
import com.torletor.uikit.Theme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.NonClickArea
import com.torletor.uikit.components.Texts

/**
 * The ColumnScope receiver lets the inner Column use align; context is needed only to build the
 * Coil image request in the success branch.
 */
@Composable
internal fun ColumnScope.GetQrBottomSheetBody(
    state: QrCodeBottomSheetViewState,
    onClose: () -> Unit,
    context: Context
) {

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This top gap is drawn before the when, so it sits above the content of both branches.
        Spacer(modifier = Modifier.height(Theme.dimens.largeSpacing))

        // The state is bound to ste so the error branch can read its smart-cast image, title and
        // subtitle.
        when (val ste = state.stateOfQrCode) {
            is QrCodeBottomSheetViewState.QrCodeState.SuccessLoadingQrCode -> {
                // The image source is state.qrCodeUrl rather than anything on ste, so the success
                // subtype carries no data of its own here. SvgDecoder is set because the URL is
                // decoded as SVG, and disk and memory caching are both enabled so the image can
                // come from cache when the sheet is shown again. Padding is applied inside the
                // 358.dp size, so the drawn code is 358.dp minus twice mediumSpacing on each axis.
                Image(
                    modifier = Modifier
                        .size(358.dp)
                        .padding(Theme.dimens.mediumSpacing)
                        .align(Alignment.CenterHorizontally),
                    painter = rememberAsyncImagePainter(
                        ImageRequest.Builder(context)
                            .data(state.qrCodeUrl)
                            .decoderFactory(SvgDecoder.Factory())
                            .diskCachePolicy(CachePolicy.ENABLED)
                            .memoryCachePolicy(CachePolicy.ENABLED)
                            .build()
                    ),
                    contentDescription = null
                )

                Spacer(modifier = Modifier.height(Theme.dimens.largeSpacing))

                // The reminder text comes from a fixed string resource, not from the state.
                NonClickArea(
                    modifier = Modifier.padding(
                        horizontal = Theme.dimens.largeSpacing,
                        vertical = Theme.dimens.mediumSpacing
                    ),
                    text = stringResource(id = R.string.lp_cart_qr_reminder),
                )
                Spacer(modifier = Modifier.height(Theme.dimens.informerSize))

                // The testTag "Button" is the same in both branches, so a test can find the close
                // button by one tag whatever the load result.
                Buttons.PrimaryButton(
                    modifier = Modifier
                        .testTag("Button")
                        .padding(
                            start = Theme.dimens.largeSpacing,
                            top = Theme.dimens.largeSpacing,
                            end = Theme.dimens.largeSpacing,
                            bottom = Theme.dimens.mediumSpacing
                        ),
                    text = stringResource(id = R.string.lp_cart_close),
                    onClick = { onClose() }
                )
                Spacer(modifier = Modifier.height(Theme.dimens.largeSpacing))
            }

            is QrCodeBottomSheetViewState.QrCodeState.ErrorLoadingQrCode -> {
                // alpha 0.15f draws the resource icon at 15% opacity, so it reads as a faint
                // background mark above the error text.
                Image(
                    modifier = Modifier
                        .size(120.dp)
                        .alpha(0.15f),
                    painter = painterResource(id = ste.image),
                    contentDescription = null
                )
                Spacer(modifier = Modifier.height(Theme.dimens.informerSize))

                // Title and subtitle are plain values from the error state, so the caller sets the
                // wording of each error.
                Texts.H1Bold(
                    textAlign = TextAlign.Center,
                    text = ste.title,
                )

                Spacer(modifier = Modifier.height(Theme.dimens.mediumSpacing))

                Texts.BodyMedium(
                    textAlign = TextAlign.Center,
                    text = ste.subtitle
                )

                Spacer(modifier = Modifier.height(Theme.dimens.informerSize))

                // This button repeats the success-branch close button, with the same tag, padding
                // and onClose call.
                Buttons.PrimaryButton(
                    modifier = Modifier
                        .testTag("Button")
                        .padding(
                            start = Theme.dimens.largeSpacing,
                            top = Theme.dimens.largeSpacing,
                            end = Theme.dimens.largeSpacing,
                            bottom = Theme.dimens.mediumSpacing
                        ),
                    text = stringResource(id = R.string.lp_cart_close),
                    onClick = { onClose() }
                )
                Spacer(modifier = Modifier.height(Theme.dimens.largeSpacing))
            }

        }
    }
}
