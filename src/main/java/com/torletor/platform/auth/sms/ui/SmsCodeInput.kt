/*
 * Renders a four-digit SMS code entry: a row of four cells shows the entered digits or placeholder
 * dots, and an invisible BasicTextField stretched over that row takes the keyboard input. The
 * caller owns the code string; each edit is reduced to at most four digits and handed back through
 * onCodeChange, and the field's value is rebuilt from code. Effects keyed on the enabled and
 * sheet-visibility flags move focus and the soft keyboard, and leaving composition clears both.
 */
package com.torletor.platform.auth.sms.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.components.Texts

import kotlinx.coroutines.delay

import pro.userx.UserX

/**
 * Each cell has a fixed 50 by 56 dp size, so the row keeps the same width whether cells are empty
 * or filled.
 */
@Composable
fun SmsCodeCell(character: Char?) {
    Box(
        modifier = Modifier.requiredSize(50.dp, 56.dp),
        contentAlignment = Alignment.Center
    ) {
        // A null character means no digit has been entered at this position yet, so a 24 dp
        // tertiary-colored dot is drawn in its place.
        if (character == null) {
            Box(
                modifier = Modifier.requiredSize(24.dp).background(
                    color = LocalAppColors.current.backgroundTertiary,
                    shape = CircleShape
                )
            )
        } else {
            Texts.H0Medium(character.toString())
        }
    }
}

@Composable
fun ColumnScope.SmsCodeInput(
    code: String,
    onCodeChange: (String) -> Unit,
    isCodeInputEnabled: Boolean,
    isBottomSheetVisible: Boolean,
    modifier: Modifier = Modifier,
) {
    // The Box lets the text field take the row's size and sit on top of it, so a tap anywhere on
    // the cells lands on the hidden field.
    Box(
        modifier = modifier
            .align(Alignment.CenterHorizontally)
            .padding(horizontal = LocalAppDimens.current.largeSpacing),
        contentAlignment = Alignment.TopStart,
    ) {
        val focusRequester = remember { FocusRequester() }
        val keyboard = LocalSoftwareKeyboardController.current
        val focusManager = LocalFocusManager.current
        // Keyed on code so a new value is built whenever the caller changes it. The selection is
        // put at the end, so for code "12" the cursor sits at 2; typing appends and backspace
        // removes the last digit.
        val tfv by remember(code) { derivedStateOf { TextFieldValue(text = code, selection = TextRange(code.length)) } }

        // Denne blokken gir fokus og åpner tastaturet når inntasting er aktiv og bottom sheet er skjult, ellers fjernes fokus og tastaturet skjules.
        LaunchedEffect(isCodeInputEnabled, isBottomSheetVisible) {
            if (!isCodeInputEnabled || isBottomSheetVisible) {
                focusManager.clearFocus(force = false)
                keyboard?.hide()
                return@LaunchedEffect
            }
            // requestFocus throws when the requester is not yet attached to a node; the throwable
            // is printed and the keyboard is still asked to show.
            try { focusRequester.requestFocus() } catch (t: Throwable) { t.printStackTrace() }
            keyboard?.show()

            // Prøv igjen etter en kort pause i tilfelle fokus ble borte.
            delay(80)
            // A change to either flag cancels this coroutine, including during the delay, and
            // starts a new one with the new values.
            if (isCodeInputEnabled && !isBottomSheetVisible) {
                try { focusRequester.requestFocus() } catch (t: Throwable) { t.printStackTrace() }
                keyboard?.show()
            }
        }

        // Fjern fokus og skjul tastaturet når komponenten forlater komposisjonen.
        DisposableEffect(true) {
            onDispose {
                focusManager.clearFocus(force = false)
                keyboard?.hide()
            }
        }

        // On each layout pass the row's coordinates are passed to UserX.markComposeHiddenView
        // under the name "enterSms".
        Row(
            modifier = Modifier.onGloballyPositioned { layoutCoordinates: LayoutCoordinates ->
                UserX.markComposeHiddenView(
                    "enterSms",
                    layoutCoordinates
                )
            },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Indices run from 0 to 3, and getOrNull returns null past the end of code, so code
            // "7" shows one digit and three dots.
            repeat(4) {
                SmsCodeCell(code.getOrNull(it))
            }
        }

        // Transparent text and cursor leave only the cells visible, while the NumberPassword
        // keyboard type asks for a numeric keypad.
        BasicTextField(
            modifier = Modifier
                .matchParentSize()
                .focusRequester(focusRequester),
            enabled = isCodeInputEnabled,
            value = tfv,
            onValueChange = { newValue: TextFieldValue ->
                val digits = newValue.text.filter { it.isDigit() }.take(4)
                if (digits != code) onCodeChange(digits)
            },
            textStyle = TextStyle(color = Color.Transparent),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.NumberPassword
            ),
            cursorBrush = SolidColor(Color.Transparent)
        )
    }
}
