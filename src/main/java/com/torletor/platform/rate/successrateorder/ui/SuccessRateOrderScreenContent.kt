/*
 * Renders the sheet shown after an order is rated, with a positive or a negative body chosen from
 * the view state's message type. SuccessRateOrderScreen connects a view model: it sends Opened
 * whenever the lifecycle callback reports RESUMED. It also collects uiState and passes that state
 * and model::accept to SuccessRateOrderScreenContent. That content draws the rounded surface, the
 * drag bar and the title row, then hands off to DrawContent. The composables hold no state of
 * their own, and every user action goes back as a SuccessRateIntent through one onIntent callback.
 */
package com.torletor.platform.rate.successrateorder.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.icemobile.lenta.prod.R
import com.torletor.platform.palette.PlatformPaletteContainer
import com.torletor.platform.rate.successrateorder.SuccessRateOrderMessageType
import com.torletor.platform.rate.successrateorder.SuccessRateOrderViewModel
import com.torletor.platform.rate.successrateorder.intent.SuccessRateIntent
import com.torletor.platform.rate.successrateorder.viewstate.SuccessRateOrderViewState
import com.torletor.platform.support.ui.SupportMethodsBottomSheetContent
import com.torletor.platform.view.state.LifecycleState
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.BodyCenter
import com.torletor.uikit.components.BodyEnd
import com.torletor.uikit.components.BodyStart
import com.torletor.uikit.components.CellButtonBodyParameters
import com.torletor.uikit.components.CellButtons
import com.torletor.uikit.components.Texts

/**
 * Chooses the body from state.messageType; the POSITIVE and NEGATIVE branches get the same
 * modifier, state and callback.
 */
@Composable
internal fun DrawContent(
    modifierWithTestTags: Modifier,
    state: SuccessRateOrderViewState,
    onIntent: (SuccessRateIntent) -> Unit,
) {
    when (state.messageType) {
        SuccessRateOrderMessageType.POSITIVE ->
            DrawPositiveContent(
                modifierWithTestTags = modifierWithTestTags,
                state = state,
                onIntent = onIntent,
            )

        SuccessRateOrderMessageType.NEGATIVE ->
            DrawNegativeContent(
                modifierWithTestTags = modifierWithTestTags,
                state = state,
                onIntent = onIntent,
            )
    }
}

/**
 * Negative body: an illustration, a heading and a subtitle, then the support-methods block, which
 * sends SupportShown when it first appears.
 */
@Composable
internal fun DrawNegativeContent(
    modifierWithTestTags: Modifier,
    state: SuccessRateOrderViewState,
    onIntent: (SuccessRateIntent) -> Unit,
) {
    // The illustration resource comes from the palette container's drawables, so the image depends
    // on which palette PlatformPaletteContainer.get() returns.
    val drawables = PlatformPaletteContainer.get().drawables
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The image is decorative, so it has no content description; the 180dp image is centred
        // even though the column aligns its children to the start.
        Image(
            painter = painterResource(drawables.orderRateNegative),
            contentDescription = null,
            modifier = modifierWithTestTags
                .size(180.dp)
                .align(Alignment.CenterHorizontally),
        )
        // The spacers and texts below chain onto the shared semantics modifier, so each one
        // carries testTagsAsResourceId.
        Spacer(modifier = modifierWithTestTags.height(10.dp))
        Texts.H3Bold(
            text = stringResource(id = R.string.lp_rate_negative),
            modifier = modifierWithTestTags
                .align(Alignment.Start),
        )
        Spacer(modifier = modifierWithTestTags.height(LocalAppDimens.current.mediumSpacing))
        Texts.BodyMedium(stringResource(id = R.string.lp_rate_negative_subtitle))
        SupportMethodsContent(
            state = state,
            onIntent = onIntent,
        )
    }
}

/**
 * Positive body: a subtitle, then up to two tip cells, each shown by its own flag. The picker cell
 * always comes before the courier cell, and both, one or neither may appear.
 */
@Composable
internal fun DrawPositiveContent(
    modifierWithTestTags: Modifier,
    state: SuccessRateOrderViewState,
    onIntent: (SuccessRateIntent) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = modifierWithTestTags.height(LocalAppDimens.current.largeSpacing))
        // The subtitle takes 80% of the row width and is aligned left.
        Texts.BodyMedium(
            text = stringResource(id = R.string.lp_rate_positive_subtitle),
            modifier = modifierWithTestTags
                .testTag(testPositiveDescription)
                .fillMaxWidth(0.8f),
            textAlign = TextAlign.Left,
        )
        if (state.isSendTipsToPickerButtonVisible) {
            DrawSendTipsToPickerContent(onIntent)
        }
        if (state.isSendTipsToCourierButtonVisible) {
            DrawSendTipsToCourierContent(
                modifierWithTestTags = modifierWithTestTags,
                onIntent = onIntent,
            )
        }
        // Bottom gap below the last tip cell, or below the subtitle when no cell is shown.
        Spacer(modifier = Modifier.height(12.dp))
    }
}

/**
 * Courier tip cell: a 22dp gap, then a cell with an empty start, a title and subtitle in the
 * centre, and a 24dp courier image at the end; SendTipsToCourier is wired to that image's onClick.
 */
@Composable
private fun DrawSendTipsToCourierContent(
    modifierWithTestTags: Modifier,
    onIntent: (SuccessRateIntent) -> Unit,
) {
    Spacer(modifier = modifierWithTestTags.height(22.dp))
    CellButtons.CellButton(
        modifier = modifierWithTestTags.testTag(testCourierTipsBlock),
        parameters = CellButtonBodyParameters(
            BodyEnd.Image(
                painter = painterResource(R.drawable.lp_core_uikit_courier),
                exactSize = 24.dp,
                onClick = { onIntent(SuccessRateIntent.SendTipsToCourier) }
            ),
            BodyCenter.TitleWithSubtitle(
                title = stringResource(id = R.string.lp_rate_tips_to_courier_title),
                subtitle = stringResource(
                    id = PlatformPaletteContainer.get().strings.tipsToCourierSubtitle
                )
            ),
            BodyStart.Empty,
            cellHeight = LocalAppDimens.current.cellHeightWithDoubleSubtitle,
            drawDivider = true
        )
    )
}

/**
 * Picker tip cell, laid out like the courier cell; it sends SendTipsToPicker and is built on a
 * plain Modifier rather than the shared semantics modifier.
 */
@Composable
private fun DrawSendTipsToPickerContent(
    onIntent: (SuccessRateIntent) -> Unit,
) {
    Spacer(modifier = Modifier.height(22.dp))
    CellButtons.CellButton(
        modifier = Modifier.testTag(testPickerTipsBlock),
        parameters = CellButtonBodyParameters(
            BodyEnd.Image(
                painter = painterResource(R.drawable.lp_core_uikit_picker),
                exactSize = 24.dp,
                onClick = { onIntent(SuccessRateIntent.SendTipsToPicker) }
            ),
            BodyCenter.TitleWithSubtitle(
                title = stringResource(id = R.string.lp_rate_tips_to_picker_title),
                subtitle = stringResource(
                    id = PlatformPaletteContainer.get().strings.tipsToPickerSubtitle
                )
            ),
            BodyStart.Empty,
            cellHeight = LocalAppDimens.current.cellHeightWithDoubleSubtitle,
            drawDivider = true
        )
    )
}

/**
 * Entry point, wrapped in UIKitTheme so that LocalAppColors and LocalAppDimens resolve for all
 * content below.
 */
@Composable
fun SuccessRateOrderScreen(model: SuccessRateOrderViewModel) = UIKitTheme {

    // Opened goes out on each RESUMED callback, not once per composition.
    LifecycleObserver { lifecycleState ->
        if (lifecycleState == LifecycleState.RESUMED) {
            model.accept(SuccessRateIntent.Opened)
        }
    }
    // collectAsState recomposes the content each time the view model emits a new view state.
    val state by model.uiState.collectAsState()
    SuccessRateOrderScreenContent(state, model::accept)
}

/**
 * Stateless root of the sheet: the same state and callback always give the same tree, so it can be
 * driven with hand-built states.
 */
@Composable
fun SuccessRateOrderScreenContent(
    state: SuccessRateOrderViewState,
    onIntent: (SuccessRateIntent) -> Unit,
) {

    // This value is the 20dp corner radius; only the two top corners are rounded, and the bottom
    // corners stay square.
    val height = 20.dp
    val shape = RoundedCornerShape(topStart = height, topEnd = height)

    // testTagsAsResourceId exposes the testTag values below as resource ids; this modifier is the
    // base of most children on the screen.
    val modifierWithTestTags = Modifier.semantics { testTagsAsResourceId = true }

    Surface(
        modifier = modifierWithTestTags.clip(shape),
        color = LocalAppColors.current.backgroundPrimary,
    ) {
        // A back press sends Dismiss, the same intent as the close icon.
        LifecycleFixedBackHandler { onIntent(SuccessRateIntent.Dismiss) }
        Column(
            modifier = modifierWithTestTags.padding(horizontal = LocalAppDimens.current.largeSpacing),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = modifierWithTestTags.height(LocalAppDimens.current.mediumSpacing))
            // Drag-bar handle: the SrcIn filter keeps the drawable's shape and paints it in
            // mainDisable.
            Image(
                modifier = modifierWithTestTags
                    .testTag(testBottomSheetBar)
                    .align(Alignment.CenterHorizontally),
                painter = painterResource(id = R.drawable.lp_core_uikit_ic_bottom_sheet_bar),
                contentDescription = null,
                colorFilter = BlendModeColorFilter(
                    color = LocalAppColors.current.mainDisable, blendMode = BlendMode.SrcIn,
                ),
            )
            Spacer(modifier = modifierWithTestTags.height(22.dp))
            // The trailing lambda is the close action passed to TitleRow, and it also sends
            // Dismiss.
            TitleRow(modifierWithTestTags, state.screenTitle) {
                onIntent(SuccessRateIntent.Dismiss)
            }
            DrawContent(modifierWithTestTags, state, onIntent)

        }
    }

}

/**
 * Support block under the negative body: a heading plus the shared support-methods sheet content,
 * driven by state.supportMethods.supportViewState.
 */
@Composable
private fun ColumnScope.SupportMethodsContent(
    state: SuccessRateOrderViewState,
    onIntent: (SuccessRateIntent) -> Unit,
) {

    // Keyed on Unit, so SupportShown is sent once each time this block enters composition, not on
    // every recomposition; if the block leaves composition and comes back, it is sent again.
    LaunchedEffect(key1 = Unit) {
        onIntent.invoke(SuccessRateIntent.SupportShown)
    }
    Spacer(modifier = Modifier.height(22.dp))
    // The heading is capped at three lines and ends with an ellipsis if it is longer.
    Texts.H3Bold(
        modifier = Modifier.testTag(testTitleBottomSheet),
        text = stringResource(id = R.string.lp_rate_support),
        maxLines = 3,
        overflow = TextOverflow.Ellipsis,
    )
    Spacer(modifier = Modifier.height(LocalAppDimens.current.mediumSpacing))
    // A chosen support command is wrapped in OpenSupport, while the separate onClick closes the
    // sheet through Dismiss.
    SupportMethodsBottomSheetContent(
        state = state.supportMethods.supportViewState,
        onCommand = { onIntent(SuccessRateIntent.OpenSupport(it)) },
        onClick = { onIntent(SuccessRateIntent.Dismiss) },
    )
}

/**
 * Full-width header row: a close icon, a 24dp gap, then the title, all vertically centred.
 */
@Composable
private fun TitleRow(
    modifier: Modifier,
    title: String,
    onClose: () -> Unit,
) {
    Row(
        modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The clip comes before clickable, so the touch ripple is circular and limited to the
        // icon.
        Icon(
            painter = painterResource(id = R.drawable.lp_core_uikit_ic_close_24),
            contentDescription = stringResource(R.string.lp_core_uikit_a11y_close_button),
            modifier = modifier
                .testTag(testClose)
                .clip(CircleShape)
                .clickable(onClick = onClose),
            tint = LocalAppColors.current.mainPrimary,
        )

        Spacer(modifier = modifier.width(24.dp))
        Texts.H3Bold(title, modifier = modifier.testTag(testTitle))
    }
}

/**
 * Tag values that UI lookups match through testTag; with testTagsAsResourceId set, they appear as
 * resource ids.
 */
internal const val testBottomSheetBar = "BottomSheetBar"
internal const val testClose = "Close"
internal const val testTitle = "Title"
internal const val testPositiveDescription = "Description"
internal const val testTitleBottomSheet = "TitleBottomSheet"
internal const val testPickerTipsBlock = "PickerTipsBlock"
internal const val testCourierTipsBlock = "CourierTipsBlock"
