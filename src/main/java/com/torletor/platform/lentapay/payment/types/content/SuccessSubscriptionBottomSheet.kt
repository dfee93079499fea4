/*
 * Shows a modal bottom sheet confirming a successful subscription, with an icon, a title and
 * subtitle, three numbered steps, a description and one confirm button.
 * SuccessSubscriptionBottomSheet keeps the caller's sheet state in step with the isShown flag
 * through BottomSheetLaunchedEffects, and builds the sheet body from BottomSheetContent and Step.
 * The caller owns the ModalBottomSheetState and the CoroutineScope. Two paths lead to onClose: the
 * close button hides the sheet and the resulting Hidden state calls close, while the confirm
 * button calls onClose directly.
 */
package com.torletor.platform.lentapay.payment.types.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.NonClickArea
import com.torletor.uikit.components.Texts
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * One numbered instruction row: a tinted number icon at the start and a title that may wrap to two
 * lines.
 */
@Composable
private fun Step(
    iconRes: Int,
    titleRes: Int,
) {
    // The theme colour is passed as a lambda, so it is read inside the cell and not when Step
    // runs.
    Cells.Cell(
        parameters =
            CellBodyParameters(
                bodyStart =
                    CellBodyStart.Icon(
                        painter = painterResource(iconRes),
                        tint = { LocalAppColors.current.mainPrimary },
                    ),
                bodyCenter =
                    CellBodyCenter.Title(
                        title = stringResource(titleRes),
                        titleDoubleLine = true,
                    ),
                bodyEnd = CellBodyEnd.Empty(onClick = remember { {} }),
            ),
    )
}

/**
 * Stacks the sheet body top to bottom, left-aligned by default, with each child centring or
 * padding itself.
 */
@Suppress("ktlint:standard:function-naming")
@Composable
private fun BottomSheetContent(
    onClick: () -> Unit,
) = Column(
    modifier = Modifier.fillMaxWidth().wrapContentHeight(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
) {
    // Only the icon box is centred horizontally, because the column's default alignment is Start.
    Box(
        modifier =
            Modifier.wrapContentSize()
                .align(Alignment.CenterHorizontally),
        contentAlignment = Alignment.TopStart,
    ) {
        Image(
            painter = painterResource(R.drawable.lp_core_uikit_success_48),
            contentDescription = null,
        )
    }
    Texts.H3Bold(
        text = stringResource(R.string.sbp_success_subscription_title),
        modifier =
            Modifier
                .padding(top = 12.dp)
                .padding(horizontal = LocalAppDimens.current.largeSpacing),
        textAlign = TextAlign.Center,
    )
    // Draws a 1 dp divider. The padding comes before the height and background, so the colour
    // fills only the inner area, inset by largeSpacing on each side and placed below the top gap.
    Spacer(
        modifier =
            Modifier
                .padding(top = LocalAppDimens.current.largeSpacing)
                .padding(horizontal = LocalAppDimens.current.largeSpacing)
                .height(1.dp)
                .fillMaxWidth()
                .background(LocalAppColors.current.backgroundSecondary),
    )
    // The box fills the width so that the centred subtitle is centred across the sheet, not just
    // within the text's own width.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(top = 12.dp)
                .padding(horizontal = LocalAppDimens.current.largeSpacing),
        contentAlignment = Alignment.Center,
    ) {
        Texts.H3Bold(
            text = stringResource(R.string.sbp_success_subscription_subtitle),
            textAlign = TextAlign.Center,
        )
    }
    Step(
        iconRes = R.drawable.lp_core_uikit_number1_32,
        titleRes = R.string.sbp_success_subscription_step1_title,
    )
    Step(
        iconRes = R.drawable.lp_core_uikit_number2_32,
        titleRes = R.string.sbp_success_subscription_step2_title,
    )
    Step(
        iconRes = R.drawable.lp_core_uikit_number3_32,
        titleRes = R.string.sbp_success_subscription_step3_title,
    )

    NonClickArea(
        text = stringResource(id = R.string.sbp_success_subscription_description),
        modifier = Modifier.fillMaxWidth().padding(horizontal = LocalAppDimens.current.largeSpacing),
    )

    // The button calls onClose directly and does not hide the sheet itself, so here the sheet only
    // hides when the caller sets isShown to false.
    Buttons.PrimaryButton(
        text = stringResource(R.string.sbp_success_subscription_button),
        onClick = onClick,
        modifier =
            Modifier
                .padding(top = LocalAppDimens.current.largeSpacing, bottom = LocalAppDimens.current.mediumSpacing)
                .padding(horizontal = LocalAppDimens.current.largeSpacing),
    )
}

/**
 * Links the sheet's animated state to the Boolean flag in both directions: the flag drives show or
 * hide, and reaching Hidden is reported through close.
 */
@Suppress("ktlint:standard:function-naming")
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun BottomSheetLaunchedEffects(
    bottomSheetState: ModalBottomSheetState,
    bottomSheetIsShow: Boolean,
    close: () -> Unit,
) {
    // Keyed on the flag, so each change restarts the effect and cancels a show or hide that is
    // still animating. Both calls suspend until their animation ends.
    LaunchedEffect(bottomSheetIsShow) {
        if (bottomSheetIsShow) {
            bottomSheetState.show()
        } else {
            bottomSheetState.hide()
        }
    }

    // Notify the caller once the sheet has been dismissed
    LaunchedEffect(bottomSheetState.currentValue) {
        // The effect also runs on first composition, so a sheet that starts in the Hidden state
        // calls close at once.
        if (bottomSheetState.currentValue == ModalBottomSheetValue.Hidden) {
            close()
        }
    }
}

/**
 * Entry point. For example, if isShown turns true, show() runs; tapping close then launches
 * hide(), the state becomes Hidden, and onClose runs.
 */
@OptIn(ExperimentalMaterialApi::class)
@Suppress("ktlint:standard:function-naming")
@Composable
internal fun SuccessSubscriptionBottomSheet(
    bottomSheetState: ModalBottomSheetState,
    isShown: Boolean,
    scope: CoroutineScope,
    onClose: () -> Unit,
) {
    // hide() is launched, not awaited, so it runs in the caller's scope. The resulting Hidden state
    // then reaches onClose through the effect, not through a direct call.
    val hideBottomSheet: () -> Unit = remember(scope, bottomSheetState) { { scope.launch { bottomSheetState.hide() } } }
    // Remembered with no keys, so this wrapper keeps the onClose it was given on first
    // composition.
    val close = remember { { onClose() } }
    BottomSheetLaunchedEffects(
        bottomSheetState = bottomSheetState,
        bottomSheetIsShow = isShown,
        close = close,
    )
    // The sheet body goes in through data.content, and the trailing lambda is left empty.
    BottomSheetUiKit(
        data =
            BottomSheetData(
                title = "",
                content = { BottomSheetContent(onClose) },
            ),
        onCloseClick = { hideBottomSheet() },
        sheetState = bottomSheetState,
    ) {}
}
