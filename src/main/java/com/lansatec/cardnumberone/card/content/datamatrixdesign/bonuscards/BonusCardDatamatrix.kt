/*
 * Draws the datamatrix block for bonus cards in Compose. It picks one of three layouts from the
 * view state's block type: a loading placeholder, a card panel, or a no-card panel with a refresh
 * button. In the card case, the entry point chooses which card to show and sends blocked cards to
 * a fixed notice. Any other card goes to a panel that builds the title and, when the card has a
 * non-blank barcode, a square datamatrix bitmap. Refresh taps flow back through onUpdate and
 * barcode taps through onBarcodeClick, and while a refresh is running the refresh targets ignore
 * taps.
 */
package com.lansatec.cardnumberone.card.content.datamatrixdesign.bonuscards

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.lansatec.cardnumberone.api.CardListItemDatamatrix
import com.lansatec.cardnumberone.api.CardViewType
import com.lansatec.cardnumberone.card.viewstate.BonusCardsViewState
import com.lansatec.cardnumberone.card.viewstate.BonusCardsViewState.BlockViewType.Datamatrix.Cards
import com.lansatec.cardnumberone.card.viewstate.BonusCardsViewState.BlockViewType.Datamatrix.Loading
import com.lansatec.core.ui.barcode.generateSquareDataMatrix
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.SharedLoadingAnimation
import com.torletor.uikit.extensions.clickableWithoutIndication
import com.torletor.uikit.extensions.loading

/**
 * Entry composable. Any block type other than Loading, Cards and NoCardWithError draws nothing at
 * all.
 */
@Composable
internal fun BonusCardDatamatrix(
    modifier: Modifier,
    state: BonusCardsViewState,
    selectedCard: CardListItemDatamatrix?,
    onUpdate: () -> Unit,
    onBarcodeClick: (CardListItemDatamatrix) -> Unit
) {
    when (val blockViewType = state.blockViewType) {
        is Loading -> {
            LoadingState(modifier)
        }

        is Cards -> {
            // An explicitly selected card wins, otherwise the first listed card is used. An empty
            // list gives null, and that null reaches CardDatamatrix as a card without a barcode,
            // so only the title is drawn.
            val selected = selectedCard ?: blockViewType.cards.firstOrNull()
            // Comparing with true lets a null selection fall through to the normal panel instead
            // of the blocked notice.
            if (selected?.isBlocked == true) {
                BlockedCard(modifier = modifier)
            } else {
                CardDatamatrix(
                    modifier = modifier,
                    card = selected,
                    hasInternalError = blockViewType.hasInternalError,
                    isRefreshing = blockViewType.isLoading,
                    onRefresh = onUpdate,
                    onBarcodeClick = onBarcodeClick
                )
            }
        }

        is BonusCardsViewState.BlockViewType.Datamatrix.NoCardWithError -> {
            NoCardWithError(
                modifier = modifier,
                onRefresh = onUpdate,
                isRefreshing = blockViewType.needIndication
            )
        }

        else -> Unit
    }
}

/**
 * Blocked notice with the icon and title at the top and the subtitle at the bottom, which depends
 * on the caller's modifier giving the column a bounded height.
 */
@Composable
private fun BlockedCard(modifier: Modifier) {
    val colors = LocalAppColors.current
    val dimens = LocalAppDimens.current
    Column(
        modifier = modifier
            .background(
                color = colors.backgroundPrimary,
                shape = RoundedCornerShape(16.dp)
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Icon(
            painter = painterResource(R.drawable.lp_core_uikit_ic_close_bg_16),
            tint = Color.Unspecified,
            modifier = Modifier.padding(top = 12.dp),
            contentDescription = null
        )
        Texts.CaptionMedium(
            text = stringResource(R.string.datamatrix_card_blocked_title),
            textAlign = TextAlign.Center,
            color = colors.textPrimary,
            modifier = Modifier.padding(top = dimens.extraSmallSpacing)
        )
        // The weighted spacer takes all free height, pushing the subtitle to the bottom edge.
        Spacer(modifier = Modifier.weight(1f))
        Texts.CaptionMedium(
            text = stringResource(R.string.datamatrix_card_blocked_subtitle),
            textAlign = TextAlign.Center,
            color = colors.textSecondary,
            modifier = Modifier.padding(bottom = 12.dp)
        )
    }
}

/**
 * Card panel: the title area on top, then the barcode tile if a bitmap could be built from the
 * card.
 */
@Composable
private fun CardDatamatrix(
    modifier: Modifier,
    card: CardListItemDatamatrix?,
    hasInternalError: Boolean,
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    onBarcodeClick: (CardListItemDatamatrix) -> Unit
) {
    val isProCard = card?.cardViewType == CardViewType.PRO
    // Branch order matters. A PRO card keeps its own title even when hasInternalError is true, so
    // the refresh text appears only for non-PRO cards. For example, PRO with an error gives the
    // PRO title, and DatamatrixTitle also leaves it non-clickable.
    val title = when {
        isProCard -> stringResource(R.string.card_number_one_pro_title)
        hasInternalError -> stringResource(R.string.datamatrix_card_refresh)
        else -> stringResource(R.string.card_number_one_title)
    }
    // For PRO cards the scheme is inverted: the text and the barcode tile use the background
    // colour while the panel uses the main colour.
    val textColor = if (isProCard) LocalAppColors.current.backgroundPrimary else LocalAppColors.current.textPrimary
    val backgroundColor = if (isProCard) LocalAppColors.current.mainPrimary else LocalAppColors.current.backgroundPrimary
    val qrCodeColor = if (isProCard) LocalAppColors.current.backgroundPrimary else LocalAppColors.current.mainDisable
    // A null or blank barcode leaves qrCode null, so no barcode tile is drawn.
    val qrCode = card?.barcode?.takeUnless { it.isBlank() }?.let { barcode ->
        val density = LocalDensity.current
        // Bitmap side in whole pixels for 76dp at the current density, e.g. 152 px at density 2.0,
        // which is smaller than the 90dp tile it sits in.
        val sizePx = with(density) { 76.dp.toPx().toInt() }
        // Keyed on barcode and pixel size, so the bitmap is rebuilt only when the code or the
        // density changes, not on every recomposition.
        remember(barcode, sizePx) {
            generateSquareDataMatrix(sizePx, barcode)
        }
    }
    Column(
        modifier = modifier
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(16.dp)
            )
            .testTag(tag = "QrCodeArea"),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // The weighted title area fills all height above the barcode, keeping the tile at the
        // bottom of the panel.
        DatamatrixTitle(
            Modifier.weight(1f).fillMaxWidth(), title, hasInternalError, isRefreshing, isProCard, textColor, onRefresh
        )
        qrCode?.let {
            // Taps on the tile report the card shown in this panel.
            DatamatrixBarcode(
                bitmap = it,
                color = qrCodeColor,
                onClick = { card?.let { onBarcodeClick(it) } }
            )
        }
    }
}

/**
 * A 90dp tile with rounded corners and a tinted background, clickable without a ripple. The image
 * fills it, inset by mediumSpacing and cropped to fill.
 */
@Composable
private fun DatamatrixBarcode(bitmap: Bitmap, color: Color, onClick: () -> Unit) {
    Box(
        modifier = Modifier
            .padding(bottom = LocalAppDimens.current.smallSpacing)
            .size(90.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(color)
            .clickableWithoutIndication(onClick)
            .testTag(tag = "QRCode"),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            bitmap = bitmap.asImageBitmap(),
            contentDescription = "",
            modifier = Modifier
                .fillMaxSize()
                .padding(LocalAppDimens.current.mediumSpacing),
            contentScale = ContentScale.Crop
        )
    }
}

@Composable
private fun DatamatrixTitle(
    modifier: Modifier,
    title: String,
    hasInternalError: Boolean,
    isRefreshing: Boolean,
    isProCard: Boolean,
    textColor: Color,
    onRefresh: () -> Unit
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // The title becomes a refresh action only for a non-PRO card with an internal error. While
        // refreshing, it switches to the disabled colour and its click modifier becomes an empty
        // Modifier, so taps cannot call onRefresh again.
        if (hasInternalError && !isProCard) {
            Texts.Footnote1SemiBold(
                text = title,
                color = if (isRefreshing) LocalAppColors.current.mainDisable
                else LocalAppColors.current.mainPrimary,
                modifier = Modifier.testTag(tag = "QrCodeAreaTitle")
                    .then(other = if (isRefreshing) Modifier else Modifier.clickableWithoutIndication { onRefresh() })
            )
        } else {
            // The plain title is used for normal cards and for PRO cards even when an error is
            // present.
            Texts.FootnoteSemiBold(
                text = title,
                color = textColor,
                modifier = Modifier.testTag(tag = "QrCodeAreaTitle")
            )
        }
    }
}

/**
 * Loading placeholder: a 20dp-high box with the shared loading effect, laid out by the caller's
 * modifier.
 */
@Composable
private fun LoadingState(modifier: Modifier) {
    SharedLoadingAnimation {
        Box(
            modifier = modifier.height(20.dp).loading()
        )
    }
}

/**
 * Panel shown when there is no card and an error occurred: a fixed title, a caption and a refresh
 * button at the bottom.
 */
@Composable
private fun NoCardWithError(
    modifier: Modifier,
    onRefresh: () -> Unit,
    isRefreshing: Boolean
) {
    Box(
        modifier = modifier
            .background(
                color = LocalAppColors.current.backgroundPrimary,
                shape = RoundedCornerShape(16.dp)
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // Aligned to the top centre of the outer box with its own padding, so the weighted spacer
        // below measures against that padded area.
        Column(
            modifier = Modifier.align(Alignment.TopCenter)
                .fillMaxWidth()
                .padding(horizontal = 10.dp)
                .padding(top = 12.dp, bottom = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Texts.FootnoteSemiBold(
                text = stringResource(R.string.card_number_one_title),
                textAlign = TextAlign.Center,
                color = LocalAppColors.current.textPrimary
            )
            Texts.CaptionMedium(
                text = stringResource(R.string.card_number_one_without_cards),
                modifier = Modifier.padding(top = LocalAppDimens.current.mediumSpacing),
                textAlign = TextAlign.Center,
                color = LocalAppColors.current.textSecondary
            )
            // Pushes the refresh button to the bottom of the panel.
            Spacer(modifier = Modifier.weight(1f))
            // The refresh button is a 32dp full-width rounded box. Its tap handler is chosen per
            // recomposition: an empty lambda while refreshing, otherwise onRefresh, so taps during
            // a refresh are dropped.
            Box(modifier = Modifier.height(32.dp).fillMaxWidth()
                .background(
                    color = LocalAppColors.current.mainSecondary,
                    shape = RoundedCornerShape(8.dp)
                )
                .clickableWithoutIndication(onClick = if (isRefreshing) {
                    {}
                } else {
                    { onRefresh() }
                }),
                contentAlignment = Alignment.Center
            ) {
                // A 20dp spinner replaces the refresh label while isRefreshing (needIndication in
                // the view state) is true.
                if (isRefreshing) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = LocalAppColors.current.mainPrimary,
                        strokeWidth = 2.dp
                    )
                } else {
                    Texts.Footnote1SemiBold(
                        text = stringResource(R.string.refresh),
                        color = LocalAppColors.current.mainPrimary
                    )
                }
            }
        }
    }
}
