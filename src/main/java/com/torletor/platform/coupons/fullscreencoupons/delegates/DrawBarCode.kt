/*
 * Draws a coupon's code card in Compose: a rounded, tinted box with a background image, holding a
 * column that shows either the promo code as text or a generated barcode or QR image, then a copy
 * button or the formatted code. DrawBarCode is the entry point and passes one BarCodeViewState to
 * BarCodeMainContent and BarCodeActions, which each pick at most one branch by flag priority. The
 * RoundedCornerShape made in DrawBarCode is passed down, so the promo box has the same corners as
 * the card.
 */
package com.torletor.platform.coupons.fullscreencoupons.delegates

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable

import com.lansatec.core.ui.barcode.createBarcodeBitmap
import com.google.zxing.EncodeHintType
import com.icemobile.lenta.prod.R
import com.torletor.platform.coupons.fullscreencoupons.viewstate.FullScreenCouponsViewState.BarCodeViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

@Composable
fun DrawBarCode(
    state: BarCodeViewState,
    onOpenFullscreen: () -> Unit,
    onCopyClick: () -> Unit
) {
    // Returning before any layout means a hidden state emits nothing at all, not even the outer
    // padding.
    if (!state.isShow) return
    val shape = RoundedCornerShape(size = 12.dp)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(top = LocalAppDimens.current.largeSpacing)
            .background(color = LocalAppColors.current.textTertiary, shape = shape)
            .then(if (state.canOpenFullscreen) Modifier.clickable(onClick = onOpenFullscreen) else Modifier),
        contentAlignment = Alignment.TopStart
    ) {
        // matchParentSize takes the Box size after the Column is measured, so this image never
        // makes the card larger; clipping with the shared shape keeps its corners in line with the
        // background.
        Image(
            painter = painterResource(id = R.drawable.lp_core_uikit_barcode_background),
            contentDescription = null,
            modifier = Modifier
                .matchParentSize()
                .clip(shape),
            contentScale = ContentScale.FillBounds
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(LocalAppDimens.current.largeSpacing)
                .background(color = LocalAppColors.current.textTertiary, shape = shape)
                .padding(vertical = LocalAppDimens.current.largeSpacing),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            BarCodeMainContent(
                state = state,
                shape = shape
            )

            BarCodeActions(
                state = state,
                onCopyClick = onCopyClick
            )
        }
    }
}

@Composable
fun ColumnScope.BarCodeMainContent(
    state: BarCodeViewState,
    shape: RoundedCornerShape
) {
    // isPromoCode is checked before the code content, so a promo code is always shown as text; if
    // neither branch matches, no main content is drawn but the actions below still are.
    when {
        state.isPromoCode -> BarCodePromoCode(
            code = state.code,
            shape = shape
        )

        state.code.isNotEmpty() -> BarCodeImage(
            state = state
        )
    }
}

@Composable
fun BarCodePromoCode(code: String, shape: RoundedCornerShape) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(76.dp)
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .background(color = LocalAppColors.current.backgroundSecondary, shape = shape),
        contentAlignment = Alignment.TopStart
    ) {
        Texts.H1Bold(
            text = code,
            modifier = Modifier
                .testTag(tag = "CouponCode")
                .align(Alignment.Center)
                .padding(horizontal = LocalAppDimens.current.largeSpacing),
            maxLines = 1,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis
        )
    }
}

@Composable
fun ColumnScope.BarCodeImage(state: BarCodeViewState) {
    val isQrCode = state.isQrCode
    // A QR code gets a 108.dp square with smallSpacing inset inside it; a linear code is 86.dp
    // tall when the code text is shown beneath it, otherwise 108.dp.
    val propsModifier = when {
        isQrCode -> Modifier
            .size(108.dp)
            .padding(LocalAppDimens.current.smallSpacing)

        state.isShowCode -> Modifier.height(86.dp)

        else -> Modifier.height(108.dp)
    }

    // Without a code format no bitmap is built and nothing is drawn.
    val codeFormat = state.codeFormat ?: return
    // Target sizes are converted to pixels at the current density, e.g. at density 2.0: 256.dp
    // gives 512 px, 86.dp gives 172 px, and 108.dp gives a 216 px QR square.
    val oneDimensionWidth = with(receiver = LocalDensity.current) { 256.dp.toPx().toInt() }
    val oneDimensionHeight = with(receiver = LocalDensity.current) { 86.dp.toPx().toInt() }
    val twoDimensional = with(receiver = LocalDensity.current) { 108.dp.toPx().toInt() }
    val hint = when {
        // ZXing's MARGIN hint set to 0 drops the quiet zone so the QR modules fill the square;
        // other formats get no hints.
        isQrCode -> mapOf(EncodeHintType.MARGIN to 0)
        else -> null
    }
    // If generation returns null, the elvis return below skips the image; otherwise the raw bitmap
    // is scaled to the pixel sizes above.
    val bitmap: Bitmap = createBarcodeBitmap(
        content = state.code,
        format = codeFormat,
        width = 0,
        height = 0,
        hints = hint
    )?.let {
        Bitmap.createScaledBitmap(
            /* src = */
            it,
            /* dstWidth = */
            if (isQrCode) twoDimensional else oneDimensionWidth,
            /* dstHeight = */
            if (isQrCode) twoDimensional else oneDimensionHeight,
            /* filter = */
            false
        )
    } ?: return

    // FillBounds stretches the scaled bitmap to the box given by propsModifier, ignoring its
    // aspect ratio.
    Image(
        bitmap = bitmap.asImageBitmap(),
        contentDescription = null,
        modifier = Modifier
            .testTag(tag = "CouponCodeImage")
            .then(propsModifier)
            .align(Alignment.CenterHorizontally),
        contentScale = ContentScale.FillBounds
    )
}

@Composable
fun ColumnScope.BarCodeActions(
    state: BarCodeViewState,
    onCopyClick: () -> Unit
) {
    // The copy button takes priority, so the button and the formatted code text are never shown
    // together.
    when {
        state.isShowAction -> Button(
            onClick = onCopyClick,
            modifier = Modifier
                .testTag(tag = "CouponCopyCodeButton")
                .padding(top = LocalAppDimens.current.mediumSpacing)
                .width(98.dp)
                .height(32.dp)
                .align(Alignment.CenterHorizontally),
            shape = RoundedCornerShape(size = 8.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = LocalAppColors.current.mainSecondary
            ),
            contentPadding = PaddingValues(),
        ) {
            com.torletor.uikit.components.Texts.CaptionBold(
                text = stringResource(
                    id = R.string.core_uikit_verify_copy_code_btn
                )
            )
        }

        state.isShowCode -> {
            // The spacer separates the barcode image from the text shown beneath it.
            Spacer(modifier = Modifier.size(LocalAppDimens.current.largeSpacing))
            com.torletor.uikit.components.Texts.Caption1Bold(
                text = state.formattedCode,
                modifier = Modifier
                    .testTag(tag = "CouponCode")
                    .align(Alignment.CenterHorizontally)
            )
        }
    }
}
