/*
 * Shows a bottom sheet for confirming an email with a code: a cell with the email and a change
 * action, a six-digit code entry, and a resend button. Every user action goes to `onIntent` as a
 * `GoalTasksIntent`. The code entry puts an invisible `BasicTextField` behind a row of six cells.
 * The field holds focus and the keyboard, and the cells draw the digits from `codeInput`. Edits
 * are cut down to at most six digits and sent up only when they differ from `codeInput`, so the
 * view state alone decides what the cells display.
 */
package com.torletor.platform.goals.goaltasks.ui.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.torletor.platform.goals.goaltasks.intent.GoalTasksIntent
import com.torletor.platform.goals.goaltasks.viewstate.BottomSheetViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication

/**
 * `isActionsEnabled` decides two things: whether the cell ends in a change action or a lock, and
 * whether the resend button is live. `isBusy` blocks code edits, and `showCodeLoader` swaps the
 * digits for a spinner.
 */
@Composable
internal fun EmailEnterCodeBottomSheet(
    code: BottomSheetViewState.Body.EmailEnterCode,
    onIntent: (GoalTasksIntent) -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Cells.Cell(
            parameters = CellBodyParameters(
                bodyStart = CellBodyStart.Empty,
                bodyCenter = CellBodyCenter.Subtitled.TitleWithSubtitle(
                    title = code.email,
                    subtitle = code.emailInfo,
                    testTagTitle = "GoalsEmailEnterCodeEmail"
                ),
                bodyEnd = if (code.isActionsEnabled) {
                    // The change-email intent can only be sent while actions are enabled;
                    // otherwise the cell ends in a lock with no click handler.
                    CellBodyEnd.ActionText(
                        text = code.changeButtonText,
                        onClick = { onIntent(GoalTasksIntent.EmailEnterCode.ChangeEmail) },
                        testTag = "GoalsEmailEnterCodeChange"
                    )
                } else {
                    CellBodyEnd.Lock
                }
            )
        )
        Spacer(Modifier.height(LocalAppDimens.current.largeSpacing))

        // `enabled` only switches the tap-to-focus modifier inside `SmsCodeInput`, and the hidden
        // field stays editable. This `isBusy` check is therefore what drops edits while busy.
        SmsCodeInput(
            codeInput = code.codeInput,
            enabled = !code.isBusy,
            showCodeLoader = code.showCodeLoader,
            onCodeChange = { if (!code.isBusy) onIntent(GoalTasksIntent.EmailEnterCode.ParseCode(it)) }
        )

        Spacer(Modifier.height(LocalAppDimens.current.largeSpacing))

        // The button stays clickable at all times. When actions are disabled it is drawn at half
        // alpha and the click sends nothing.
        Buttons.SecondaryButton(
            modifier = Modifier
                .padding(horizontal = LocalAppDimens.current.largeSpacing)
                .alpha(if (code.isActionsEnabled) 1f else 0.5f),
            text = code.resendButtonText,
            onClick = { if (code.isActionsEnabled) onIntent(GoalTasksIntent.EmailEnterCode.ResendCode) }
        )

        Spacer(Modifier.height(LocalAppDimens.current.mediumSpacing))
    }
}

@Composable
fun ColumnScope.SmsCodeInput(
    codeInput: String,
    enabled: Boolean,
    showCodeLoader: Boolean,
    onCodeChange: (String) -> Unit
) {
    Box(
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(horizontal = LocalAppDimens.current.largeSpacing),
        contentAlignment = Alignment.TopStart
    ) {
        val focusRequester = remember { FocusRequester() }
        val keyboardController = LocalSoftwareKeyboardController.current
        val focusManager = LocalFocusManager.current

        // The value is rebuilt only when `codeInput` changes, with the cursor at the end so new
        // digits append. For "123", the selection is `TextRange(3)`.
        val value by remember(codeInput) {
            derivedStateOf { TextFieldValue(codeInput, TextRange(codeInput.length)) }
        }

        // The tap handler is rebuilt when `enabled` flips. While disabled, a plain `Modifier` is
        // used, so tapping the cells neither focuses the field nor opens the keyboard.
        val modifier = remember(enabled) {
            if (enabled) Modifier.clickableWithoutIndication {
                focusRequester.requestFocus()
                keyboardController?.show()
            } else Modifier
        }

        // Keyed on `Unit`, so focus is requested once, when the input first enters composition.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }

        // On leaving composition, focus is released and the keyboard hidden, so neither stays up
        // after the sheet closes.
        DisposableEffect(focusManager, keyboardController) {
            onDispose {
                focusManager.clearFocus(force = false)
                keyboardController?.hide()
            }
        }

        // The text field is invisible; the typed digits are shown by the cells below
        BasicTextField(
            modifier = Modifier
                .focusRequester(focusRequester)
                .testTag("GoalsEmailEnterCodeInput"),
            value = value,
            onValueChange = {
                with(it.annotatedString.text.filter(Char::isDigit).take(6)) {
                    // Non-digits are removed before the six-digit cap. Pasting "12-34 567" yields
                    // "123456". Typing a seventh digit when `codeInput` is already "123456"
                    // filters to the same string, so no callback fires.
                    if (this != codeInput) onCodeChange(this)
                }
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            cursorBrush = SolidColor(Color.Transparent),
            textStyle = TextStyle(color = Color.Transparent)
        )
        // The row takes the tap handler. Setting alpha to 0 hides the digits but keeps their
        // layout size, so the loader overlay gets the same area.
        Row(
            modifier = Modifier
                .then(modifier)
                .fillMaxWidth()
                .alpha(if (showCodeLoader) 0f else 1f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Positions past the end of `codeInput` get null and show a placeholder dot. With
            // "12", cells 2 to 5 are dots.
            repeat(6) { index ->
                SmsCodeCell(codeInput.getOrNull(index))
            }
        }
        if (showCodeLoader) {
            // `matchParentSize` takes the size the other children gave the Box, so the spinner
            // centres over the hidden cells without changing the layout.
            CodeLoader(Modifier.matchParentSize())
        }
    }
}

/**
 * Each cell has a fixed 50×56 dp size, so six cells make a 300 dp row whatever number of digits is
 * typed. A null char shows a tertiary-colour dot, and a digit shows H0 text.
 */
@Composable
fun SmsCodeCell(c: Char?) {
    Box(
        modifier = Modifier.requiredSize(50.dp, 56.dp),
        contentAlignment = Alignment.Center
    ) {
        if (c == null) {
            Box(
                modifier = Modifier
                    .requiredSize(24.dp)
                    .background(
                        color = LocalAppColors.current.backgroundTertiary, shape = CircleShape
                    )
            )
        } else {
            Texts.H0Medium(c.toString())
        }
    }
}

/**
 * Centres a themed spinner of medium icon size inside whatever area `modifier` gives it.
 */
@Composable
fun CodeLoader(modifier: Modifier) {
    Box(
        modifier = modifier, contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.requiredSize(LocalAppDimens.current.iconsMediumSize),
            color = LocalAppColors.current.mainPrimary,
            strokeWidth = LocalAppDimens.current.loaderStrokeWidth
        )
    }
}
