/*
 * Builds the Compose screen where a user types a six-digit SMS code to confirm a coupon transfer.
 * The stateful InputCodeScreenContent collects the view model's state and hands it, along with an
 * effect callback, to a stateless overload, so the UI only reads InputCodeViewState and reports
 * user actions as InputCodeEffect values. The code entry draws six cells and lays a transparent
 * text field on top, so the keyboard and pasting still work. Focus, keyboard and bottom-sheet
 * visibility are driven by LaunchedEffects keyed on state flags. Some flags are one-shot: after
 * acting on one, the UI sends an effect to clear it.
 */
package com.torletor.platform.coupons.transfer.inputcode

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.lansatec.core.ui.phone.PhoneNumberVisualTransformation
import com.icemobile.lenta.prod.R
import com.torletor.platform.coupons.transfer.inputcode.viewstate.InputCodeViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Every effect goes to the model's interactor, so each state change comes back through stateFlow
 * rather than being held locally.
 */
internal fun inputCodeEventHandler(model: InputCodeViewModel): (InputCodeEffect) -> Unit = { effect ->
    model.interactor.effect(effect)
}

@Composable
internal fun inputCodeContent(
    state: InputCodeViewState,
    onEvent: (InputCodeEffect) -> Unit
) {
    // InputCodeScreenBody(state, onEvent) returns something that is called right away in this
    // composition, so it is rebuilt on every recomposition.
    InputCodeScreenBody(state, onEvent)()
}

/**
 * Puts the caret after the last character, so each change keeps it at the end; for "123" the
 * selection is TextRange(3).
 */
internal fun smsCodeFieldValue(state: InputCodeViewState): TextFieldValue =
    TextFieldValue(state.codeInput, TextRange(state.codeInput.length))

internal fun smsCodeValueChange(
    state: InputCodeViewState,
    onEvent: (InputCodeEffect) -> Unit
): (TextFieldValue) -> Unit = { value ->
    val newCodeInput = value.text.filter { it.isDigit() }.take(6)
    if (newCodeInput != state.codeInput) {
        onEvent(InputCodeEffect.CodeInput.Set(newCodeInput))
    }
}

@Composable
internal fun InputCodeScreenContent(
    model: InputCodeViewModel
) {
    val state by model.stateFlow.collectAsState()
    // Remembered so the same callback instance is used across recompositions instead of a new
    // lambda each time.
    val event = remember { inputCodeEventHandler(model) }

    InputCodeScreenContent(
        state = state,
        onEvent = event,
    )
}

@Composable
internal fun InputCodeScreenContent(
    state: InputCodeViewState,
    onEvent: (InputCodeEffect) -> Unit
) {
    UIKitTheme(false) {
        inputCodeContent(
            state = state,
            onEvent = onEvent,
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun BottomSheetLaunchedEffects(
    bottomSheetState: ModalBottomSheetState,
    viewState: InputCodeViewState,
    effect: (InputCodeEffect) -> Unit,
) {
    // Keyed on the sheet's current value, so this runs at first composition and again each time
    // the sheet settles in a new state.
    LaunchedEffect(bottomSheetState.currentValue) {
        if (bottomSheetState.currentValue == ModalBottomSheetValue.Hidden) {
            // The first time the sheet is seen hidden, the one-shot init flag is cleared instead
            // of navigating. Without this check, the screen would leave as soon as it opened with
            // the sheet hidden.
            if (viewState.isFirstInitDialogState) {
                effect.invoke(InputCodeEffect.SuccessDialog.StateWasInit)
                return@LaunchedEffect
            }
            effect.invoke(InputCodeEffect.Navigation.BackToStartedScreenTransferFlow)
        }
    }

    // show() and hide() suspend while the sheet animates. If the flag flips mid-animation, the
    // running coroutine is cancelled and the new call takes over.
    LaunchedEffect(viewState.isShowSuccessDialog) {
        if (viewState.isShowSuccessDialog) {
            bottomSheetState.show()
        } else {
            bottomSheetState.hide()
        }
    }
}

@Composable
internal fun InputCodeEffects(
    viewState: InputCodeViewState,
    focusRequester: FocusRequester,
    softwareKeyboardController: SoftwareKeyboardController?,
    effect: (InputCodeEffect) -> Unit,
) {
    val focusManager = LocalFocusManager.current

    // When input is disabled, focus is cleared without forcing it (force = false) and the keyboard
    // is hidden, so the user cannot keep typing into a field that no longer accepts input.
    LaunchedEffect(viewState.isCodeInputEnabled) {
        if (!viewState.isCodeInputEnabled) {
            focusManager.clearFocus(false)
            softwareKeyboardController?.hide()
        }
    }

    LaunchedEffect(viewState.isShowKeyboard) {
        if (viewState.isShowKeyboard) {
            // Runs after composition, by which time the BasicTextField in SmsCodeInput has
            // attached this requester.
            focusRequester.requestFocus()
            softwareKeyboardController?.show()
            // Resets the request flag. The effect is keyed on isShowKeyboard, so a later request
            // only fires again if the value has gone back to false in between.
            effect.invoke(InputCodeEffect.ShowKeyboard(false))
        }
    }

    // Drop focus and hide the keyboard when the input leaves the composition
    DisposableEffect(true) {
        onDispose {
            focusManager.clearFocus()
            softwareKeyboardController?.hide()
        }
    }
}

@Composable
internal fun ColumnScope.Loader() {
    // Fixed 56 dp height keeps the layout from jumping when the loader replaces other content of
    // similar size.
    Box(
        modifier = Modifier
            .requiredHeight(56.dp)
            .align(Alignment.CenterHorizontally),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.requiredSize(LocalAppDimens.current.iconsMediumSize),
            color = LocalAppColors.current.mainPrimary,
            strokeWidth = LocalAppDimens.current.loaderStrokeWidth,
        )
    }
}

@Composable
internal fun SendAgainButton(
    state: InputCodeViewState,
    onEvent: (InputCodeEffect) -> Unit,
) {
    Buttons.PrimaryButton(
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(bottom = LocalAppDimens.current.largeSpacing),
        text = stringResource(id = R.string.lp_coupons_send_again) + if (state.secondsLeft.isNotEmpty()) ": " + state.secondsLeft else "",
        isLoading = state.isButtonLoading,
        onClick = {
            if (!state.isButtonLoading) onEvent.invoke(InputCodeEffect.RequestCode.Send)
        },
        isActive = state.isButtonEnabled,
    )
}

@Composable
internal fun ColumnScope.SmsCodeInput(
    state: InputCodeViewState,
    onEvent: (InputCodeEffect) -> Unit,
) {
    val focusRequester = remember { FocusRequester() }

    val keyboard = LocalSoftwareKeyboardController.current

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(
                horizontal = LocalAppDimens.current.largeSpacing
            ),
    ) {
        // Rebuilt only when codeInput changes, so the field's value keeps the same identity across
        // unrelated recompositions.
        val value by remember(state.codeInput) {
            derivedStateOf {
                smsCodeFieldValue(state)
            }
        }

        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // The index runs past the end of the current input. getOrNull yields null there, so
            // with "12" entered, cells 2 to 5 show the empty placeholder.
            for (i in 0 until 6) {
                SmsCodeCell(character = state.codeInput.getOrNull(i))
            }
        }
        // The field matches the cells' size and draws transparent text and caret, so only the
        // cells are visible, while taps, focus and the keyboard still go to this field.
        BasicTextField(
            value = value,
            onValueChange = smsCodeValueChange(
                state = state,
                onEvent = onEvent
            ),
            modifier = Modifier
                .matchParentSize()
                .focusRequester(focusRequester),
            enabled = state.isCodeInputEnabled,
            textStyle = TextStyle(
                color = Color.Transparent,
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.NumberPassword,
            ),
            cursorBrush = SolidColor(Color.Transparent)
        )
    }

    // Receives the same focusRequester that is attached to the field above, which is why keyboard
    // requests can focus it.
    InputCodeEffects(
        viewState = state,
        focusRequester = focusRequester,
        softwareKeyboardController = keyboard,
        effect = onEvent
    )
}

@Composable
internal fun SmsCodeCell(character: Char?) {
    Box(
        modifier = Modifier.requiredSize(width = 50.dp, height = 56.dp),
        contentAlignment = Alignment.Center,
    ) {
        // A null character marks an unfilled position, drawn as a 24 dp filled circle inside the
        // 50 by 56 dp cell.
        if (character == null) {
            Box(
                modifier = Modifier
                    .requiredSize(24.dp)
                    .background(LocalAppColors.current.backgroundTertiary, CircleShape)
            )
        } else {
            Texts.H0Medium(text = character.toString())
        }
    }
}

@Composable
internal fun InputCodeTexts(
    state: InputCodeViewState,
    phoneNumberVisualTransformation: PhoneNumberVisualTransformation
) {
    Texts.H3Bold(
        text = stringResource(id = R.string.lp_coupons_transfer_code_title),
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(top = LocalAppDimens.current.largeSpacing)
    )

    Texts.BodyMedium(
        text = phoneNumberVisualTransformation.filter(AnnotatedString(state.cachedUserPhone)).text,
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(top = 28.dp),
    )

    Texts.Footnote1Medium(
        text = stringResource(id = R.string.lp_coupons_input_code_hint),
        color = LocalAppColors.current.textSecondary,
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(top = LocalAppDimens.current.smallSpacing),
    )

    // Leaves space between the hint and whatever the caller places below these texts.
    Spacer(modifier = Modifier.height(26.dp))
}
