/*
 * Shows a modal bottom sheet that invites the user to join the bar club, and reports every user
 * action back as CardHomeStore effects. BarClubJoinBottomSheet wraps the UI-kit sheet.
 * BottomSheetLaunchedEffects keeps the sheet's animated position in step with the view state's
 * isShow flag, hiding the tab bar on open and restoring it on close. DialogContent builds a
 * description that ends in a tappable policy phrase, followed by a confirm button whose spinner
 * follows the view state's isLoading.
 */
package com.lansatec.cardnumberone.card.content.dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.lansatec.cardnumberone.CardHomeStore
import com.lansatec.cardnumberone.card.viewstate.BarClubBottomSheetViewState
import com.lansatec.cardnumberone.card.viewstate.CardHomeViewState
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppFonts
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import com.torletor.uikit.components.Buttons

@Composable
fun BarClubJoinBottomSheet(
    viewState: CardHomeViewState,
    onEffect: (CardHomeStore.Effect) -> Unit,
    bottomSheetState: ModalBottomSheetState,
    onDismiss: () -> Unit,
) {
    // The effects are placed ahead of the sheet so that changes to the sheet position and to
    // isShow are both watched while the sheet is in composition.
    BottomSheetLaunchedEffects(bottomSheetState, viewState, onEffect)

    BottomSheetUiKit(
        data = BottomSheetData(
            title = stringResource(R.string.bar_club_join_dialog_title),
            content = {
                DialogContent(
                    onEffect = onEffect,
                    state = viewState.barClubBottomSheetViewState,
                )
            },
            onBottomSheetHide = onDismiss,
        ),
        onCloseClick = { onDismiss() },
        sheetState = bottomSheetState,
    ) {}
}

@Composable
private fun BottomSheetLaunchedEffects(
    bottomSheetState: ModalBottomSheetState,
    viewState: CardHomeViewState,
    onEffect: (CardHomeStore.Effect) -> Unit,
) {
    // Keyed on currentValue, so this restarts each time the sheet settles in a new position.
    // Reaching Hidden by swipe, close button or hide() sends both ShowTabBar and Hide, which tells
    // the store about dismissals that did not start from it. If the sheet starts out Hidden, this
    // also fires on first composition.
    LaunchedEffect(bottomSheetState.currentValue) {
        if (bottomSheetState.currentValue == ModalBottomSheetValue.Hidden) {
            onEffect.invoke(CardHomeStore.Effect.ActionBarNavigation.ShowTabBar)
            onEffect.invoke(CardHomeStore.Effect.BarClubBottomSheet.Hide)
            // The close analytics event goes out only when onResumeAnalytics is set, while the
            // open event below is sent with no such check.
            if (viewState.barClubBottomSheetViewState.onResumeAnalytics) {
                onEffect.invoke(
                    CardHomeStore.Effect.Analytics.BarClubBottomSheetClose,
                )
            }
        }
    }
    // Keyed on isShow, so this runs at first composition and again each time the flag changes.
    // show() and hide() suspend until their animation ends, and a key change cancels an animation
    // still running.
    LaunchedEffect(viewState.barClubBottomSheetViewState.isShow) {
        if (viewState.barClubBottomSheetViewState.isShow) {
            onEffect.invoke(CardHomeStore.Effect.ActionBarNavigation.HideTabBar)
            onEffect.invoke(CardHomeStore.Effect.Analytics.BarClubBottomSheetOpen)
            bottomSheetState.show()
        } else {
            bottomSheetState.hide()
        }
    }
}

@Composable
fun DialogContent(
    onEffect: (CardHomeStore.Effect) -> Unit,
    state: BarClubBottomSheetViewState,
) {
    val annotatedText = buildAnnotatedString {
        withStyle(
            SpanStyle(
                color = LocalAppColors.current.textSecondary,
                fontSize = 16.sp,
                fontFamily = LocalAppFonts.current.BodyMedium.toFontFamily(),
            ),
        ) {
            append(
                stringResource(R.string.bar_club_join_dialog_description),
            )
            // The trailing space sits inside the secondary-styled span, so it separates the
            // description from the link without being part of the clickable text.
            append(" ")
        }
        // Everything appended after this point is the clickable policy link
        pushStringAnnotation(
            tag = "policy",
            annotation = "",
        )
        withStyle(
            SpanStyle(
                color = LocalAppColors.current.mainPrimary,
                fontSize = 16.sp,
                fontFamily = LocalAppFonts.current.BodyMedium.toFontFamily(),
            ),
        ) {
            append(
                stringResource(R.string.bar_club_join_dialog_description_clickable),
            )
        }
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // ClickableText passes the tapped character offset. Querying annotations with start and
        // end both equal to that offset returns the policy annotation only when the tap lands on
        // the link text, so taps on the description do nothing.
        ClickableText(
            text = annotatedText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = LocalAppDimens.current.largeSpacing)
                .padding(bottom = LocalAppDimens.current.smallSpacing),
            onClick = { offset ->
                annotatedText.getStringAnnotations(
                    tag = "policy",
                    start = offset,
                    end = offset,
                ).firstOrNull()?.let {
                    // The page title and address are fixed here rather than taken from the view
                    // state or from string resources.
                    onEffect.invoke(
                        CardHomeStore.Effect.Navigation.OpenUrl(
                            title = "Персональные данные",
                            url = "https://shop.example/doc/1/personaldata",
                        ),
                    )
                }
            },
        )
        // Pressing the button only emits JoinBarClub and leaves the sheet open. The loading
        // indicator follows state.isLoading, so any feedback depends on the store updating that
        // flag.
        Buttons.PrimaryButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(LocalAppDimens.current.largeSpacing),
            text = stringResource(R.string.bar_club_join_dialog_confirm_button),
            isLoading = state.isLoading,
            onClick = {
                onEffect.invoke(CardHomeStore.Effect.BarClubBottomSheet.JoinBarClub)
            },
        )
    }
}
