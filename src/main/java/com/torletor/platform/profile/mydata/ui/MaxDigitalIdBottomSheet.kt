/*
 * Shows a modal sheet that asks the user to confirm their age through a digital ID, and reports
 * what the user does as MyDataIntent values sent to one handler. MaxDigitalIdBottomSheet sends
 * MaxShown when it is shown and hands the latest inputs to MaxDigitalIdOverlay.
 * MaxDigitalIdOverlay binds the sheet state, hides the sheet from the close button, and reports
 * closing once the sheet settles at Hidden. The content composables below it only lay out text, a
 * phone card, an optional loyalty link and the confirm button, and turn clicks into intents.
 */
package com.torletor.platform.profile.mydata.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.profile.mydata.intent.MyDataIntent
import com.torletor.platform.profile.mydata.viewstate.BOTTOM_SHEET_TYPE
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.Theme
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.bottomsheet.OverlayBottomSheetEffect
import com.torletor.uikit.bottomsheet.SkipFirstLaunchEffect
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts
import kotlinx.coroutines.launch

@Composable
internal fun MaxDigitalIdBottomSheet(
    isShow: Boolean,
    showPhoneNumber: String?,
    isConfirmEnabled: Boolean,
    isLoyaltyEnabled: Boolean,
    intentHandler: (MyDataIntent) -> Unit,
) {
    // These wrappers let the sheet content read the newest arguments and handler on each
    // recomposition, even if the overlay lambda was captured in an earlier composition.
    val latestShowPhoneNumber by rememberUpdatedState(showPhoneNumber)
    val latestConfirmEnabled by rememberUpdatedState(isConfirmEnabled)
    val latestLoyaltyEnabled by rememberUpdatedState(isLoyaltyEnabled)
    val latestEffect by rememberUpdatedState(intentHandler)
    // Keyed on isShow, so MaxShown is sent each time isShow becomes true, including the first
    // composition if it starts as true; a change to false sends nothing here.
    LaunchedEffect(isShow) {
        if (isShow) latestEffect(MyDataIntent.MaxShown)
    }
    OverlayBottomSheetEffect(isShow = isShow) { bottomSheetState ->
        UIKitTheme(false) {
            MaxDigitalIdOverlay(
                sheetState = bottomSheetState,
                showPhoneNumber = latestShowPhoneNumber,
                isMaxConfirmButtonEnabled = latestConfirmEnabled,
                isLoyaltyEnabled = latestLoyaltyEnabled,
                effect = latestEffect,
            )
        }
    }
}

@Composable
private fun MaxDigitalIdOverlay(
    sheetState: ModalBottomSheetState,
    showPhoneNumber: String?,
    isMaxConfirmButtonEnabled: Boolean,
    isLoyaltyEnabled: Boolean,
    effect: (MyDataIntent) -> Unit,
) {
    val coroutine = rememberCoroutineScope()
    // Keyed on the scope and the sheet state, so recompositions reuse the same lambda. hide() is a
    // suspending animation, so it is launched in the composition's scope rather than called
    // directly.
    val hideBottomSheet: () -> Unit = remember(coroutine, sheetState) {
        {
            coroutine.launch {
                sheetState.hide()
            }
        }
    }

    // Keyed on currentValue, so this reacts to sheet state changes. When the state is Hidden it
    // sends two intents in this order: the MAX sheet flag is set to false, then MaxClosed.
    SkipFirstLaunchEffect(sheetState.currentValue) {
        if (sheetState.currentValue == ModalBottomSheetValue.Hidden) {
            effect(MyDataIntent.Sheet(BOTTOM_SHEET_TYPE.MAX, false))
            effect(MyDataIntent.MaxClosed)
        }
    }

    // The close button only animates the sheet to Hidden; the closing intents come from the effect
    // above once that state is reached, not from this callback.
    BottomSheetUiKit(
        sheetState = sheetState,
        data = BottomSheetData(
            title = stringResource(R.string.lp_profile_max_age_confirm_title),
            content = {
                MaxDigitalIdBottomSheetContent(
                    showPhoneNumber = showPhoneNumber,
                    intentHandler = effect,
                    isMaxConfirmButtonEnabled = isMaxConfirmButtonEnabled,
                    isLoyaltyEnabled = isLoyaltyEnabled,
                )
            },
        ),
        onCloseClick = { hideBottomSheet() },
    ) {}
}

/**
 * Lays out the sheet body top to bottom: subtitle, FAQ link, phone card, optional loyalty rules,
 * then the confirm button. Every action is forwarded to intentHandler.
 */
@Composable
private fun MaxDigitalIdBottomSheetContent(
    modifier: Modifier = Modifier,
    showPhoneNumber: String?,
    intentHandler: (MyDataIntent) -> Unit,
    isMaxConfirmButtonEnabled: Boolean,
    isLoyaltyEnabled: Boolean,
) {
    val dimensions = Theme.dimens

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Texts.BodyMedium(
            modifier = Modifier.padding(
                start = dimensions.largeSpacing,
                end = dimensions.largeSpacing,
                bottom = dimensions.mediumSpacing,
            ),
            text = stringResource(R.string.lp_profile_max_age_confirm_subtitle),
        )
        AboutDigitalIdLink(
            modifier = Modifier.padding(horizontal = dimensions.largeSpacing, vertical = 7.dp),
            onClick = { intentHandler(MyDataIntent.MaxFaq) },
        )
        // The card's bottom padding is largeSpacing when the loyalty text follows it and
        // mediumSpacing otherwise.
        MaxAgePhoneBlock(
            modifier = Modifier.padding(
                start = dimensions.largeSpacing,
                top = dimensions.mediumSpacing,
                end = dimensions.largeSpacing,
                bottom = if (isLoyaltyEnabled) dimensions.largeSpacing else dimensions.mediumSpacing,
            ),
            showPhoneNumber = showPhoneNumber ?: "",
        )
        if (isLoyaltyEnabled) {
            LoyaltyProgramRulesText(
                modifier = Modifier.padding(horizontal = dimensions.largeSpacing, vertical = 12.dp),
                onClick = {
                    // Close the sheet, then open the loyalty rules.
                    intentHandler(MyDataIntent.Sheet(BOTTOM_SHEET_TYPE.MAX, false))
                    intentHandler(MyDataIntent.LoyaltyRules)
                },
            )
        }
        // isActive is driven by isMaxConfirmButtonEnabled; a click sends MaxConfirm and leaves the
        // sheet open here.
        Buttons.PrimaryButton(
            modifier = Modifier.padding(
                start = dimensions.largeSpacing,
                end = dimensions.largeSpacing,
                top = dimensions.largeSpacing,
                bottom = dimensions.mediumSpacing,
            ),
            text = stringResource(R.string.lp_profile_max_age_confirm),
            isActive = isMaxConfirmButtonEnabled,
            onClick = { intentHandler(MyDataIntent.MaxConfirm) },
        )
    }
}

@Composable
private fun AboutDigitalIdLink(
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // A private interaction source is needed so that the pressed state can be read for the text
    // color.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed = interactionSource.collectIsPressedAsState().value
    // With indication set to null below, this dimming to 60% alpha while pressed is the link's
    // only press feedback.
    val color = if (isPressed) {
        LocalAppColors.current.mainPrimary.copy(alpha = 0.6f)
    } else {
        LocalAppColors.current.mainPrimary
    }
    Texts.Footnote1SemiBold(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onClick,
        ),
        color = color,
        text = stringResource(R.string.lp_profile_max_age_about_digital_id),
    )
}

@Composable
private fun MaxAgePhoneBlock(
    modifier: Modifier,
    showPhoneNumber: String,
) {
    val dimensions = LocalAppDimens.current
    // The background is drawn before the inner padding, so the tinted card shape includes the
    // largeSpacing inset around the text. The caller's modifier adds margin outside the card.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = LocalAppColors.current.secondaryBlue,
                shape = LocalAppShapes.current.cardShape,
            )
            .padding(dimensions.largeSpacing),
        verticalArrangement = Arrangement.spacedBy(dimensions.smallSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        Texts.BodySemiBold(text = showPhoneNumber)
        Texts.CaptionMedium(text = stringResource(R.string.lp_profile_max_age_phone_hint))
    }
}

@Composable
private fun LoyaltyProgramRulesText(
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // This uses the same press-dimming approach as AboutDigitalIdLink, but it is applied only to
    // the link line.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed = interactionSource.collectIsPressedAsState().value
    val color = if (isPressed) {
        LocalAppColors.current.mainPrimary.copy(alpha = 0.6f)
    } else {
        LocalAppColors.current.mainPrimary
    }
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The prefix line is plain text and cannot be clicked; only the second line triggers
        // onClick.
        Texts.BodyMedium(
            text = stringResource(R.string.lp_profile_max_age_loyalty_prefix),
        )
        Texts.BodyMedium(
            modifier = Modifier.clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick,
            ),
            color = color,
            text = stringResource(R.string.lp_profile_max_age_loyalty_link),
        )
    }
}
