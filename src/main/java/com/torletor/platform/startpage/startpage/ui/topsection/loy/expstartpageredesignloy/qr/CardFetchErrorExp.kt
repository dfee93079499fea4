/*
 * Shows the QR area's error state for the loyalty card in one of two variants chosen by frozen: a
 * blocked card or a failed fetch. The caption text, button label and button action all branch on
 * the same flag, so every part of the screen matches one variant. The only output is effects sent
 * through onEffect, and isLoading is passed straight to ButtonReload.
 */
package com.torletor.platform.startpage.startpage.ui.topsection.loy.expstartpageredesignloy.qr

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.ui.topsection.loy.expstartpageredesignloy.ButtonReload
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

/**
 * frozen selects the whole variant; there is no mixed state where, for example, the fetch-error
 * text appears with the contact action.
 */
@Composable
fun CardFetchErrorExp(
    frozen: Boolean,
    isLoading: Boolean,
    onEffect: (StartPageEffect) -> Unit
) {
    // fillMaxSize with SpaceBetween puts the caption at the top and the button at the bottom of
    // whatever space the parent gives.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // For example, frozen = true picks the frozen title, and false picks the fetch-error
        // title.
        val textId = if (frozen) R.string.lp_start_page_card_one_card_exp_qr_frozen_title
        else R.string.lp_start_page_card_one_exp_qr_fetch_error_title
        Texts.CaptionMedium(
            text = stringResource(textId),
            color = LocalAppColors.current.textSecondary,
            textAlign = TextAlign.Center
        )

        // Uses smallSpacing horizontal padding, and its background and clip use the same
        // mediumSpacing corner radius.
        ButtonReload(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalAppDimens.current.smallSpacing)
                .height(32.dp)
                .background(
                    shape = RoundedCornerShape(LocalAppDimens.current.mediumSpacing),
                    color = LocalAppColors.current.secondaryBlue
                )
                .clip(RoundedCornerShape(LocalAppDimens.current.mediumSpacing)),
            text = if (frozen) stringResource(id = R.string.lp_start_page_card_one_card_isBlocked_button_title)
            else stringResource(id = R.string.lp_start_page_achievements_error_button_title),
            reload = {
                if (frozen) {
                    // For a frozen card the button navigates to the contact screen instead of
                    // retrying.
                    onEffect(StartPageEffect.Navigation.ToContactUs)
                } else {
                    // A fetch failure sends two effects in this order: the loyalty-info request
                    // first, then a card request.
                    onEffect(StartPageEffect.BonusCard.LoyaltyInfo.GetInfo)
                    // Both forceUpdate and needIndication are set to true on this card request.
                    onEffect(StartPageEffect.BonusCard.Remote.GetCards(forceUpdate = true, needIndication = true))
                }
            },
            isLoading = isLoading
        )
    }
}
