/*
 * Shows the reward terms in a modal bottom sheet driven by a nullable view state. A non-null state
 * opens the sheet and a null state closes it. Each closing path shown here sends HideRewardTerms
 * so the owner can clear the state: a user dismissal, the close button, the sheet's hide callback
 * and the thanks button. RewardTermsBottomSheet owns the sheet state and keeps it in step with the
 * view state. RewardTermsSheetBody lays out the terms, split on newlines, above one button, and
 * extends ColumnScope so it can take a weight from the surrounding column.
 */
package com.torletor.platform.goals.goaltasks.ui.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import com.icemobile.lenta.prod.R
import com.torletor.platform.goals.goaltasks.intent.GoalTasksIntent
import com.torletor.platform.goals.goaltasks.viewstate.RewardTermsBottomSheetViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.LocalAppFonts
import com.torletor.uikit.components.BottomSheetData
import com.torletor.uikit.components.BottomSheetUiKit
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts
import com.torletor.uikit.components.nonScaledSp
import kotlinx.coroutines.launch

/**
 * Zero letter spacing, no font padding and a centred, untrimmed line height make each line take
 * exactly its line height; both the paragraph layout and the bullet layout use this style.
 */
val FigmaBodyMediumStyle: TextStyle = TextStyle(
    letterSpacing = 0.sp,
    platformStyle = PlatformTextStyle(
        includeFontPadding = false
    ),
    lineHeightStyle = LineHeightStyle(
        alignment = LineHeightStyle.Alignment.Center,
        trim = LineHeightStyle.Trim.None
    )
)

/**
 * Used as a dp height for each bullet row; it equals the 20.8 line height given to the text, so
 * one clipped line fills its row exactly.
 */
val FIGMA_BODY_MEDIUM_LINE_HEIGHT = 20.8f

/**
 * The state may be null, meaning there are no terms to show; the sheet starts hidden.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RewardTermsBottomSheet(
    state: RewardTermsBottomSheetViewState?,
    onIntent: (GoalTasksIntent) -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // HalfExpanded is both skipped and refused by confirmValueChange, so the sheet only settles at
    // Hidden or Expanded.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true,
        confirmValueChange = { newValue ->
            newValue != ModalBottomSheetValue.HalfExpanded
        },
    )
    // Holds whether the sheet was visible at the last settled value, so the effect below can tell
    // a hide after showing apart from the Hidden value at first composition.
    val wasVisible = remember { mutableStateOf(false) }
    // When the sheet settles hidden after being shown (e.g. dismissed by the user) while state is
    // still non-null, this asks for state to be cleared. The null check stops a repeat intent when
    // the hide was caused by state becoming null.
    LaunchedEffect(key1 = sheetState.currentValue) {
        if (wasVisible.value && !sheetState.isVisible && state != null) {
            onIntent(GoalTasksIntent.HideRewardTerms)
        }
        // Updated after the check, so the next change is compared against this value.
        wasVisible.value = sheetState.isVisible
    }
    // Restarts on every state change, so a new non-null state calls show again even if the sheet
    // is already open. The animation runs in the remembered scope, so it is not cancelled when
    // this effect restarts.
    LaunchedEffect(key1 = state) {
        coroutineScope.launch {
            if (state != null) {
                sheetState.show()
            } else {
                sheetState.hide()
            }
        }
    }
    // An empty title lets the sheet still be built while no terms are shown.
    val title = state?.title ?: ""
    val stateDataUi = BottomSheetData(
        title = title,
        content = {
            state?.let {
                RewardTermsSheetBody(
                    state = it,
                    toComplete = { onIntent(GoalTasksIntent.HideRewardTerms) }
                )
            }
        },
        onBottomSheetHide = { onIntent(GoalTasksIntent.HideRewardTerms) }
    )
    BottomSheetUiKit(
        sheetState = sheetState,
        data = stateDataUi,
        onCloseClick = { onIntent(GoalTasksIntent.HideRewardTerms) },
    )
}

@Composable
fun ColumnScope.RewardTermsSheetBody(state: RewardTermsBottomSheetViewState, toComplete: () -> Unit) {
    // Each newline starts a new entry, so "a\nb" gives two rows. Text without newlines gives one
    // entry, and a trailing newline adds an empty last row.
    val bulletPoints = state.text.split('\n')
    // weight(1f, fill = false) lets this column shrink and scroll, so the button below stays
    // visible when the terms are long.
    Column(
        modifier = Modifier
            .weight(1f, fill = false)
            .fillMaxWidth(1f)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(top = 12.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // One entry wraps as a normal paragraph; several entries become fixed-height single-line
        // rows.
        if (bulletPoints.size == 1) {
            Texts.BodyMedium(
                text = bulletPoints[0],
                modifier = Modifier.fillMaxWidth(1f),
                style = FigmaBodyMediumStyle,
                lineHeight = 20.8.sp.nonScaledSp
            )
        } else {
            // Each row never wraps and is clipped at the row width, so a long line is cut off
            // rather than pushed onto a second line.
            bulletPoints.forEach { text ->
                androidx.compose.material.Text(
                    text = text,
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .height(FIGMA_BODY_MEDIUM_LINE_HEIGHT.dp),
                    color = LocalAppColors.current.textPrimary,
                    fontSize = 16.sp.nonScaledSp,
                    fontFamily = LocalAppFonts.current.BodyMedium.toFontFamily(),
                    lineHeight = 20.8.sp.nonScaledSp,
                    overflow = TextOverflow.Clip,
                    softWrap = false,
                    maxLines = 1,
                    style = FigmaBodyMediumStyle
                )
            }
        }
    }
    // The button sits outside the scrolling column, so it does not scroll with the terms.
    Column(
        modifier = Modifier.fillMaxWidth()
            .padding(
                start = LocalAppDimens.current.largeSpacing,
                top = LocalAppDimens.current.largeSpacing,
                end = LocalAppDimens.current.largeSpacing,
                bottom = LocalAppDimens.current.mediumSpacing
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // toComplete is wired by the caller to HideRewardTerms, so this button closes the sheet
        // the same way as dismissing it.
        Buttons.PrimaryButton(
            modifier = Modifier.fillMaxWidth(1f),
            text = stringResource(id = R.string.lp_core_goals_android_reward_terms_thanks),
            onClick = toComplete
        )
    }
}
