/*
 * Shows a reward barcode in a modal bottom sheet, driven by a nullable view state: a non-null
 * state shows the sheet and a null state hides it. RewardBarcodeBottomSheet owns the sheet state
 * and sends GoalTasksIntent.HideRewardBarcode from several close paths: the body's close button,
 * the close icon, the sheet's hide callback and a visible-to-hidden transition.
 * RewardBarcodeSheetBody stacks the barcode card above a full-width close button.
 * RewardBarcodeCard builds a CODE_128 bitmap from the state's code and draws it on a shadowed
 * card, with the display code below it.
 */
package com.torletor.platform.goals.goaltasks.ui.bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.lansatec.core.ui.barcode.createBarcodeBitmap
import com.lansatec.core.ui.barcode.toBarcodeFormat
import com.icemobile.lenta.prod.R
import com.torletor.platform.entity.barcode.BarcodeType
import com.torletor.platform.goals.goaltasks.intent.GoalTasksIntent
import com.torletor.platform.goals.goaltasks.ui.GoalsColors
import com.torletor.platform.goals.goaltasks.viewstate.RewardBarcodeBottomSheetViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppShapes
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.shadowLayer

import kotlinx.coroutines.launch

@Suppress("UnsafeLocalVariable", "LongParameterList")
@Composable
fun RewardBarcodeBottomSheet(viewState: RewardBarcodeBottomSheetViewState?, onIntent: (GoalTasksIntent) -> Unit) {
    val scope = rememberCoroutineScope()
    // Any transition to HalfExpanded is refused, so the sheet moves only between Hidden and
    // Expanded.
    val modalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded },
    )
    // Holds the visibility seen at the previous currentValue change. It starts false, so the first
    // Hidden state does not send a hide intent.
    val wasVisible = remember { mutableStateOf(false) }
    // Report the sheet being dismissed by the user once it goes from visible to hidden.
    LaunchedEffect(modalBottomSheetState.currentValue) {
        val isVisible = modalBottomSheetState.isVisible
        // The effect restarts on each currentValue change and captures the viewState of that
        // composition. When the sheet was hidden because the state became null, this check stops a
        // second hide intent.
        if (wasVisible.value && !isVisible && viewState != null) {
            onIntent(GoalTasksIntent.HideRewardBarcode)
        }
        wasVisible.value = isVisible
    }
    // This re-runs on every viewState change, so a new non-null state calls show even while the
    // sheet is already open.
    LaunchedEffect(viewState) {
        // The animation runs in the composition's scope rather than the effect's own coroutine. A
        // later viewState change restarts the effect, but that restart does not cancel a show or
        // hide that is already running.
        scope.launch {
            if (viewState != null) {
                modalBottomSheetState.show()
            } else {
                modalBottomSheetState.hide()
            }
        }
    }
    // The title falls back to an empty string and the body is composed only for a non-null state.
    // The sheet can therefore stay composed while hidden, and the trailing content lambda is
    // empty.
    BottomSheetUiKit(
        data = BottomSheetData(
            title = viewState?.title ?: "",
            content = {
                if (viewState != null) RewardBarcodeSheetBody(viewState) { onIntent(GoalTasksIntent.HideRewardBarcode) }
            },
            onBottomSheetHide = { onIntent(GoalTasksIntent.HideRewardBarcode) },
        ),
        onCloseClick = { onIntent(GoalTasksIntent.HideRewardBarcode) },
        sheetState = modalBottomSheetState,
    ) {}
}

@Suppress("MagicNumber", "LongMethod")
@Composable
fun RewardBarcodeSheetBody(state: RewardBarcodeBottomSheetViewState, function: () -> Unit) {
    val spacing = LocalAppDimens.current
    Column(
        modifier = Modifier.fillMaxWidth(1.0f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        RewardBarcodeCard(state)

        Column(
            modifier = Modifier
                .fillMaxWidth(1.0f)
                .padding(start = spacing.largeSpacing, top = spacing.largeSpacing, end = spacing.largeSpacing, bottom = spacing.mediumSpacing),
            horizontalAlignment = Alignment.Start,
        ) {
            Buttons.SecondaryButton(
                modifier = Modifier.fillMaxWidth(1.0f),
                text = stringResource(R.string.lp_core_goals_android_reward_barcode_close),
                onClick = function,
            )
        }
    }
}

@Suppress("MagicNumber")
@Composable
fun RewardBarcodeCard(state: RewardBarcodeBottomSheetViewState) {
    val shapes = LocalAppShapes.current
    val marginSpacing = LocalAppDimens.current.largeSpacing

    val density = LocalDensity.current
    // The dp size is converted to whole pixels, so the bitmap matches the 265 by 90 dp Image
    // below. For example, at density 2.0 this gives 530 by 180 pixels; toInt truncates any
    // fraction.
    val barcodeWidth = with(density) { 265.dp.toPx() }.toInt()
    val barcodeHeight = with(density) { 90.dp.toPx() }.toInt()

    // The bitmap is regenerated only when the code or the pixel size changes, not on every
    // recomposition. Its result is nullable, as checked below.
    val barcode = remember(state.code, barcodeWidth, barcodeHeight) {
        createBarcodeBitmap(
            state.code,
            toBarcodeFormat(BarcodeType.CODE_128),
            barcodeWidth,
            barcodeHeight,
            null,
        )
    }
    // The outer card is fixed at 328 by 188 dp. The shadow comes before clip in the chain, so the
    // clip does not cut the shadow off.
    Box(
        modifier = Modifier
            .padding(horizontal = marginSpacing)
            .width(width = 328.dp)
            .height(height = 188.dp)
            .shadowLayer(
                color = GoalsColors.BarcodeOuterShadow,
                blurRadius = 12.dp,
                cornerRadius = 20.dp,
                offsetY = 8.dp,
            )
            .clip(shape = shapes.cardShape),
        contentAlignment = Alignment.TopStart,
    ) {
        Image(
            painter = painterResource(R.drawable.lp_core_uikit_barcode_background),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds,
        )
        // The inner panel is 156 dp tall inside the 188 dp card. The white background uses the
        // same chips shape as the clip that follows, so the fill has the same rounded corners.
        Box(
            modifier = Modifier
                .align(alignment = Alignment.Center)
                .padding(marginSpacing)
                .fillMaxWidth(1.0f)
                .height(height = 156.dp)
                .shadowLayer(
                    color = GoalsColors.BarcodeInnerShadow,
                    blurRadius = 8.dp,
                    cornerRadius = 12.dp,
                )
                .background(Color.White, shapes.chipsShape)
                .clip(shape = shapes.chipsShape),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(17.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // If no bitmap was produced, only the display code text is shown.
                if (barcode != null) {
                    Image(
                        bitmap = barcode.asImageBitmap(),
                        contentDescription = null,
                        modifier = Modifier.size(265.dp, 90.dp),
                        contentScale = ContentScale.FillBounds,
                    )
                }
                // The text shows displayCode, which is a separate field from the code encoded in
                // the barcode.
                Texts.Caption1Bold(
                    text = state.displayCode,
                    color = LocalAppColors.current.textPrimary,
                )
            }
        }
    }
}
