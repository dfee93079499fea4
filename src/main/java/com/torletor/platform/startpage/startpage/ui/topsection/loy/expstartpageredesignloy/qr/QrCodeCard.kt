/*
 * Draws a fixed 98×134 dp rounded card for a successful bonus-card state, with a header text above
 * the QR code. The header and QrCode get the same state and the same dispatchEffect callback, so
 * taps inside the card are sent back to the caller as StartPageEffect values. The header picks one
 * of two texts from the state. A clickable refresh prompt appears after a failed fetch. Otherwise
 * a plain caption appears.
 */
package com.torletor.platform.startpage.startpage.ui.topsection.loy.expstartpageredesignloy.qr

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.startpage.startpage.BonusCardsViewState
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.ui.topsection.loy.QrCode
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

@Composable
internal fun QrCodeCard(
    bonusCards: BonusCardsViewState.Success,
    dispatchEffect: (StartPageEffect) -> Unit
) {
    // The size is fixed rather than wrapped, and the test tag lets UI tests find the whole card.
    Column(
        modifier = Modifier
            .size(width = 98.dp, height = 134.dp)
            .background(
                color = LocalAppColors.current.backgroundPrimary,
                shape = RoundedCornerShape(12.dp)
            )
            .testTag("QrCode"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        QrCodHeader(bonusCards, dispatchEffect)
        QrCode(bonusCards, true, dispatchEffect)
    }
}

@Composable
private fun QrCodHeader(
    bonusCards: BonusCardsViewState.Success,
    dispatchEffect: (StartPageEffect) -> Unit
) {
    // A refresh prompt is shown only when fetching failed and none of the cards is blocked
    val isAllHaveBadStatuses = bonusCards.items.isNotEmpty() && bonusCards.items.none { it.isBlocked }
    // With an empty item list the flag is false, so the plain caption shows even after a fetch
    // error.
    if (bonusCards.isFetchError && isAllHaveBadStatuses) {
        // Tapping asks for a forced reload of the cards with a visible loading indication. The
        // prompt uses the primary accent color and less bottom spacing than the caption.
        Texts.Footnote1SemiBold(
            modifier = Modifier
                .padding(bottom = LocalAppDimens.current.extraSmallSpacing)
                .clickable { dispatchEffect(StartPageEffect.BonusCard.Remote.GetCards(forceUpdate = true, needIndication = true)) },
            color = LocalAppColors.current.mainPrimary,
            text = stringResource(R.string.lp_start_page_refresh_card_one),
            textAlign = TextAlign.Center
        )
    } else {
        Texts.FootnoteSemiBold(
            modifier = Modifier.padding(bottom = LocalAppDimens.current.mediumSpacing),
            text = stringResource(R.string.lp_start_page_card_one)
        )
    }
}
