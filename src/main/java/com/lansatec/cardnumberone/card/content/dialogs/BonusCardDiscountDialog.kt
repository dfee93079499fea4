/*
 * Shows a modal bottom sheet with a bonus card discount description and, when present, a copyable
 * promo code. User actions go out as Effect values through onEffect. The public composable first
 * installs effects that link the sheet's visibility and the tab bar to the view state's isShow
 * flag. It then hands a title and a content lambda to the UI kit sheet. The content is a lazy list
 * with a confirm button laid over its bottom edge in the same Box.
 */
package com.lansatec.cardnumberone.card.content.dialogs

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lansatec.cardnumberone.CardHomeStore.Effect
import com.lansatec.cardnumberone.card.viewstate.BonusCardsDiscountBottomSheetViewState
import com.lansatec.cardnumberone.card.viewstate.CardHomeViewState
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppFonts
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.htmlcontent.HtmlText

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BonusCardsDiscountBottomSheet(
    state: CardHomeViewState,
    onEffect: (Effect) -> Unit,
    sheetState: ModalBottomSheetState,
    onDismiss: () -> Unit
) {
    BottomSheetLaunchedEffects(
        sheetState = sheetState,
        state = state,
        onEffect = onEffect
    )
    // The title and the list are read from bonusCardsDiscountBottomSheetViewState. Both the close
    // button and the sheet's hide callback end in onDismiss.
    val bottomSheetData = BottomSheetData(
        title = state.bonusCardsDiscountBottomSheetViewState.title,
        content = { DialogContent(onEffect, state.bonusCardsDiscountBottomSheetViewState) },
        onBottomSheetHide = onDismiss
    )
    BottomSheetUiKit(
        data = bottomSheetData,
        onCloseClick = { onDismiss() },
        sheetState = sheetState,
        content = { }
    )
}

@ExperimentalMaterialApi
@Composable
private fun BottomSheetLaunchedEffects(
    sheetState: ModalBottomSheetState,
    state: CardHomeViewState,
    onEffect: (Effect) -> Unit
) {
    // Keying on currentValue restarts the effect each time the sheet settles on a new value. The
    // hidden check therefore runs after a swipe-dismiss as well as after a programmatic hide().
    val visible: ModalBottomSheetValue? = sheetState.currentValue
    LaunchedEffect(visible) {
        if (sheetState.currentValue == ModalBottomSheetValue.Hidden) {
            onEffect(Effect.ActionBarNavigation.ShowTabBar)
            // This reports a hide the user made, so the view state can follow the sheet. The tab
            // bar is restored before the hide is reported.
            onEffect(Effect.BonusCardsDiscountBottomSheet.Hide)
        }
    }

    // This runs when the composable enters composition and again on every change of isShow. If
    // isShow starts false, hide() is called. Because the sheet is already Hidden then, the effect
    // above also sends ShowTabBar and Hide once.
    LaunchedEffect(state.bonusCardsDiscountBottomSheetViewState.isShow) {
        if (state.bonusCardsDiscountBottomSheetViewState.isShow) {
            onEffect(Effect.ActionBarNavigation.HideTabBar)
            // show() and hide() suspend while they animate. If isShow flips mid-animation, the key
            // changes and the running coroutine is cancelled before the new one starts.
            sheetState.show()
        } else {
            sheetState.hide()
        }
    }
}

@Composable
private fun DialogContent(
    onEffect: (Effect) -> Unit,
    state: BonusCardsDiscountBottomSheetViewState
) {
    Box(
        modifier = Modifier
            .wrapContentHeight(),
        contentAlignment = Alignment.TopStart
    ) {
        // The 76.dp bottom padding keeps the last item from sitting under the button, which is
        // aligned to BottomCenter in the same Box.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(bottom = 76.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            item {
                Description(
                    text = state.description,
                    onLinkClick = {
                        onEffect(Effect.Navigation.OpenUrl(title = "", url = it))
                    }
                )
            }
            item {
                PromoCode(
                    promoCode = state.promoCode,
                    promoCodeTerms = state.promoCodeTerms,
                    onCopy = {
                        onEffect(
                            Effect.BonusCardsDiscountBottomSheet.CopyPromoCode(
                                promoCode = state.promoCode,
                                type = state.type
                            )
                        )
                    }
                )
            }
        }
        Button(
            onClick = {
                onEffect(Effect.BonusCardsDiscountBottomSheet.Hide)
            }
        )
    }
}

/**
 * The BoxScope receiver is what makes align(Alignment.BottomCenter) available. That alignment pins
 * the button over the bottom of the list instead of placing it after the list.
 */
@Composable
private fun BoxScope.Button(
    onClick: () -> Unit
) {
    Buttons.PrimaryButton(
        modifier = Modifier
            .fillMaxWidth()
            .padding(LocalAppDimens.current.largeSpacing)
            .align(Alignment.BottomCenter),
        text = stringResource(id = R.string.understand),
        onClick = onClick
    )
}

@Composable
private fun Description(
    text: String,
    onLinkClick: (String) -> Unit
) {
    HtmlText(
        text = text,
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing),
        style = TextStyle(
            color = LocalAppColors.current.textPrimary,
            fontSize = 16.sp,
            fontFamily = LocalAppFonts.current.BodyMedium.toFontFamily()
        ),
        onUrlClick = onLinkClick
    )
}

@Composable
private fun PromoCode(
    promoCode: String,
    promoCodeTerms: String,
    onCopy: () -> Unit
) {
    // With an empty promo code this item composes nothing, so the list shows only the description.
    if (promoCode.isEmpty()) {
        return
    }
    Cells.Cell(
        parameters = CellBodyParameters(
            bodyStart = CellBodyStart.Icon(
                painter = painterResource(R.drawable.lp_core_uikit_ic_percent_24),
                tint = { LocalAppColors.current.accentGreen }
            ),
            bodyCenter =
            if (promoCodeTerms.isEmpty()) {
                CellBodyCenter.Title(
                    title = stringResource(
                        R.string.bonus_cards_discount_promo_code,
                        promoCode
                    )
                )
            } else {
                CellBodyCenter.Subtitled.TitleWithSubtitle(
                    title = stringResource(
                        R.string.bonus_cards_discount_promo_code,
                        promoCode
                    ),
                    subtitle = promoCodeTerms,
                    isSubtitleHighlighted = true
                )
            },
            bodyEnd = CellBodyEnd.ActionText(
                text = stringResource(id = R.string.bonus_cards_discount_promo_code_copy),
                onClick = onCopy
            )
        )
    )
}
