/*
 * Renders the first loyalty card's code for the start page's top section from a
 * BonusCardsViewState.Success. QrCode checks three outcomes in order. It shows an error card when
 * the fetch failed with no items or the first card is blocked. It shows nothing when the first
 * card has no barcode or no bitmap can be built. Otherwise it shows a clickable framed DataMatrix
 * image. QrCodeError picks one of two error layouts by the compact flag, and every user action
 * leaves only through onEffect as a StartPageEffect.
 */
package com.torletor.platform.startpage.startpage.ui.topsection.loy

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.lansatec.cardnumberone.api.CardViewType
import com.lansatec.core.ui.barcode.generateSquareDataMatrix
import com.torletor.platform.startpage.startpage.BonusCardsViewState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.ui.topsection.CardFetchError
import com.torletor.platform.startpage.startpage.ui.topsection.loy.expstartpageredesignloy.qr.CardFetchErrorExp
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens

@Composable
fun QrCode(
    success: BonusCardsViewState.Success,
    compact: Boolean,
    onEffect: (StartPageEffect) -> Unit
) {
    val items = success.items
    val isFetchError = success.isFetchError
    // Показываем карточку ошибки если:
    // 1. ошибка запроса и нет данных, ИЛИ
    // 2. первая карта заблокирована
    val shouldShowFetchError = (isFetchError && items.isEmpty()) || items.firstOrNull()?.isBlocked == true

    // A blocked first card wins even when data loaded, while a failed fetch alone is ignored as
    // long as items are present, so the barcode still renders.
    if (shouldShowFetchError) {
        QrCodeError(
            compact = compact,
            isBlocked = items.firstOrNull()?.isBlocked ?: false,
            isRefreshing = success.isRefreshing,
            onEffect = onEffect
        )
        return
    }

    val firstCard = items.firstOrNull()
    // Compact gives a 90dp frame, a 76dp barcode and 12dp corners, and the full size gives 110, 90
    // and 18. The barcode size only sets the bitmap's pixel size, for example 76dp at density 2.0
    // requests 152 px, while the image is shown at the frame size minus padding.
    val (frameDp, barcodeDp, radiusDp) = if (compact) Triple(90, 76, 12) else Triple(110, 90, 18)

    if (firstCard == null || firstCard.barcode.isBlank()) {
        // Штрих-код ещё не готов — ничего не показываем
        return
    }

    // Если DataMatrix не удалось построить — ничего не показываем
    val bitmap = generateSquareDataMatrix(
        LocalDensity.current.run { barcodeDp.dp.toPx() }.toInt(),
        firstCard.barcode
    ) ?: return

    // The clip always rounds the frame with radiusDp, and in the full layout the background uses a
    // square shape that this clip already trims.
    Box(
        modifier = Modifier
            .size(frameDp.dp)
            .clip(RoundedCornerShape(radiusDp.dp))
            .background(
                color = if (compact) LocalAppColors.current.mainDisable else LocalAppColors.current.backgroundPrimary,
                shape = RoundedCornerShape(if (compact) radiusDp.dp else 0.dp)
            )
            .clickable(interactionSource = null, indication = null) {
                // Every tap sends both analytics events before the navigation effect, which
                // carries the first card's barcode and number, with isProCard true only for
                // CardViewType.PRO.
                onEffect(StartPageEffect.Analytic.Card1Pressed)
                // Отправляется при открытии full-screen экрана штрих-кода.
                onEffect(StartPageEffect.Analytic.LoyaltyCardZoom)
                onEffect(
                    StartPageEffect.Navigation.ToFullscreenBarcode(
                        cardCode = firstCard.barcode,
                        cardNumber = firstCard.cardNumber,
                        isProCard = firstCard.cardViewType == CardViewType.PRO
                    )
                )
            }
            .testTag("QRCode"),
        contentAlignment = Alignment.TopStart
    ) {
        // Crop fills the padded area inside the frame, and only the compact mode adds its own 6dp
        // rounded corners to the image.
        Image(
            bitmap = bitmap.asImageBitmap(),
            contentDescription = "QR Code",
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .fillMaxSize(1f)
                .padding(LocalAppDimens.current.mediumSpacing)
                .then(
                    if (compact) Modifier.clip(RoundedCornerShape(6.dp))
                    else Modifier
                )
        )
    }
}

/**
 * Error placeholder used by QrCode, where isBlocked and isRefreshing reach only the compact
 * variant and the full variant passes just onEffect.
 */
@Composable
fun QrCodeError(
    compact: Boolean,
    isBlocked: Boolean,
    isRefreshing: Boolean,
    onEffect: (StartPageEffect) -> Unit
) {
    // The compact variant uses a fixed 74x86dp box with no background of its own and delegates all
    // content to CardFetchErrorExp.
    if (compact) {
        Box(
            modifier = Modifier.size(74.dp, 86.dp),
            contentAlignment = Alignment.Center
        ) { CardFetchErrorExp(isBlocked, isRefreshing, onEffect) }
    } else {
        // The full variant matches the 110dp frame size of the non-compact QR code, so the layout
        // keeps its size when switching to the error card.
        Box(
            modifier = Modifier
                .size(110.dp)
                .background(
                    color = LocalAppColors.current.backgroundSecondary,
                    shape = RoundedCornerShape(12.dp)
                ),
            contentAlignment = Alignment.Center
        ) { CardFetchError(onEffect) }
    }
}
