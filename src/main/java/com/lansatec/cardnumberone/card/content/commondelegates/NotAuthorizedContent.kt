/*
 * Builds the signed-out section of the card home list from a CardHomeViewState and routes every
 * user action through one onAction callback. When the brand config allows a card preview, the
 * bonus-card and SBP delegates are added first as separate lazy items. A header item always
 * follows, with its subtitle and top gap chosen from the same config flag and the bonus-card block
 * type. Its button emits an auth navigation effect.
 */
package com.lansatec.cardnumberone.card.content.commondelegates

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.lansatec.cardnumberone.CardHomeStore.Effect
import com.lansatec.cardnumberone.card.content.legacydesign.bonuscards.BonusCardsDelegate
import com.lansatec.cardnumberone.card.content.legacydesign.sbp.SbpDelegate
import com.lansatec.cardnumberone.card.viewstate.BonusCardsViewState
import com.lansatec.cardnumberone.card.viewstate.CardHomeViewState
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts

/**
 * Items are appended in call order, so the optional preview items always sit above the header.
 */
fun LazyListScope.commonNotAuthorizedContent(
    state: CardHomeViewState,
    onAction: (Effect) -> Unit,
) {
    val supportsCardPreviewWhenNotAuthorized = state.cardOneBrandConfig.supportsCardPreviewWhenNotAuthorized
    // When this flag is false, the list gets only the header item.
    if (supportsCardPreviewWhenNotAuthorized) {
        item {
            BonusCardsDelegate(
                state = state.bonusCardsViewState,
                onEffect = onAction,
            )
        }
        item {
            SbpDelegate(
                state = state.sbpViewState,
                onEffect = onAction,
            )
        }
    }

    item {
        // The barcode counts as shown whenever the bonus-card block type is anything other than
        // None.
        val showCardBarcode = state.bonusCardsViewState.blockViewType != BonusCardsViewState.BlockViewType.None
        // The branch order matters: a disabled preview picks the minimal subtitle even when the
        // block type would show a barcode.
        val subtitleRes = when {
            !supportsCardPreviewWhenNotAuthorized ->
                R.string.not_authorized_subtitle_minimal
            showCardBarcode ->
                R.string.not_authorized_subtitle_with_card
            else ->
                R.string.not_authorized_subtitle
        }
        // A smaller top gap only when the card preview block is shown above the header
        val verticalSpacing = when {
            // This branch gives the same 208 as else, so 24 dp is used only when the preview is
            // enabled and the block is not None.
            !supportsCardPreviewWhenNotAuthorized -> 208
            showCardBarcode -> 24
            else -> 208
        }.dp

        NotAuthorizedHeader(
            subtitleRes = subtitleRes,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = LocalAppDimens.current.largeSpacing)
                .padding(top = verticalSpacing),
        ) {
            // The button reuses the onAction callback that the preview delegates receive.
            onAction(Effect.Navigation.Auth(false))
        }
    }
}

/**
 * The caller's modifier sets the width and outer padding, while the content is stacked from the
 * top and centred horizontally.
 */
@Composable
fun NotAuthorizedHeader(
    @StringRes subtitleRes: Int,
    modifier: Modifier,
    onClick: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(R.drawable.lp_core_uikit_ic_authorize_icon),
            contentDescription = null,
            modifier = Modifier.size(90.dp)
        )
        Texts.H3Bold(
            text = stringResource(R.string.not_authorized_title),
            modifier = Modifier.padding(top = LocalAppDimens.current.largeSpacing)
        )
        // Only the subtitle varies by caller, while the title and button text are fixed resources.
        Texts.FootnoteMedium(
            text = stringResource(id = subtitleRes),
            modifier = Modifier.padding(top = LocalAppDimens.current.mediumSpacing),
            color = LocalAppColors.current.textSecondary,
            textAlign = TextAlign.Center
        )
        Buttons.PrimaryButton(
            text = stringResource(R.string.authorize_btn_text),
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = LocalAppDimens.current.largeSpacing)
        )
    }
}
