/*
 * Renders the email confirmation screen: a title, a cell with the email and either a change action
 * or a lock, a six-digit code entry and a primary button. UserConfirmEmailScreen collects the view
 * model's state and hands each snapshot to UserConfirmEmailScreenContent. That function holds no
 * state of its own and reports every user action as a ConfirmEmailIntent through one callback. The
 * code entry is a transparent BasicTextField under a row of cells that draw the digits. Typed text
 * is filtered and sent to the view model as ParseCode, and the cells show only what comes back in
 * state.codeInput. Focus and keyboard visibility follow state.isCodeInputEnabled.
 */
package com.torletor.platform.profile.userEmail.confirmEmail.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.profile.userEmail.confirmEmail.UserConfirmEmailViewModel
import com.torletor.platform.profile.userEmail.confirmEmail.intent.ConfirmEmailIntent
import com.torletor.platform.profile.userEmail.confirmEmail.viewstate.UserConfirmEmailViewState
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication

/**
 * Both the filter in onValueChange and the number of cells drawn use this value, so changing it
 * keeps input length and display in step.
 */
private const val SMS_CODE_LENGTH = 6

@Composable
fun UserConfirmEmailScreen(model: UserConfirmEmailViewModel) {
    // collectAsState triggers recomposition whenever uiState emits, and each new value is passed
    // down as a plain snapshot.
    val state = model.uiState.collectAsState()
    UserConfirmEmailScreenContent(
        state = state.value
    ) { model.accept(it) }
}

@Composable
fun UserConfirmEmailScreenContent(
    state: UserConfirmEmailViewState,
    onIntent: (ConfirmEmailIntent) -> Unit
) {
    UIKitTheme {
        // System back and the app bar's back arrow both send the same Back intent, so the view
        // model handles them the same way.
        LifecycleFixedBackHandler {
            onIntent(ConfirmEmailIntent.Back)
        }
        Box(
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                LentaAppBar(
                    title = stringResource(id = R.string.lp_profile_confirm_user_email),
                    navigationAction = NavigationAction.Back(onBackClick = { onIntent(ConfirmEmailIntent.Back) })
                )
                // weight(1f) gives this column the height left below the app bar, and imePadding
                // lifts its contents, including the button, above the soft keyboard.
                Column(Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .imePadding(),

                    ) {
                    // The inner weight lets the scrollable part take all space above the button,
                    // so the button stays pinned at the bottom while the content scrolls.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .verticalScroll(rememberScrollState())
                    ) {
                        SpacerLarge()
                        Texts.H3Bold(
                            stringResource(R.string.lp_profile_confirm_user_email_enter_code),
                            modifier = Modifier
                                .padding(
                                    horizontal = LocalAppDimens.current.largeSpacing
                                )
                                .testTag("SmsTitle"),
                        )

                        SpacerLarge()
                        EnteredCode(state, onIntent)

                        SpacerLarge()
                        SmsCodeInput(state, onIntent)

                        SpacerLarge()
                    }

                    // Label, loading and enabled flags all come from state; a click only sends
                    // RequestCode and leaves the outcome to the view model.
                    Buttons.PrimaryButton(
                        modifier = Modifier
                            .padding(horizontal = LocalAppDimens.current.largeSpacing),
                        text = state.buttonText,
                        isLoading = state.isButtonLoading,
                        onClick = { onIntent(ConfirmEmailIntent.RequestCode) },
                        isActive = state.isButtonEnabled
                    )

                    SpacerLarge()
                }
            }
        }
    }
}

@Composable
fun SpacerLarge() {
    // Every vertical gap on the screen uses this one theme dimension.
    Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))
}

@Composable
fun EnteredCode(
    state: UserConfirmEmailViewState,
    onIntent: (ConfirmEmailIntent) -> Unit
) {
    val context = LocalContext.current

    // Keyed only on isEnteredPhoneEnabled, so the context and onIntent captured here are those
    // from when the flag last changed; a new onIntent alone does not rebuild the action.
    val actionNode: CellBodyEnd = remember(state.isEnteredPhoneEnabled) {
        if (state.isEnteredPhoneEnabled) {
            CellBodyEnd.ActionText(
                text = context.getString(R.string.lp_profile_confirm_user_email_change),
                testTag = "ChangeNumber",
                onClick = { onIntent(ConfirmEmailIntent.ChangeEmail) }
            )
        } else {
            CellBodyEnd.Lock
        }
    }

    Cells.Cell(
        parameters = CellBodyParameters(
            CellBodyStart.Empty,
            CellBodyCenter.Subtitled.TitleWithSubtitle(
                title = state.email,
                subtitle = stringResource(R.string.lp_profile_confirm_user_email_info),
                testTagTitle = "Email"
            ),
            actionNode,
            true
        )
    )
}

@Composable
fun ColumnScope.SmsCodeInput(
    state: UserConfirmEmailViewState,
    onIntent: (ConfirmEmailIntent) -> Unit
) {
    // One FocusRequester survives recomposition; it is attached to the text field and used by both
    // the tap handler and the launched effect.
    val contentRequester = remember {
        FocusRequester()
    }

    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    val stateEnabled = state.isCodeInputEnabled

    // Rebuilt whenever codeInput changes, with the cursor collapsed at the end, e.g. "123" puts it
    // at index 3, so new digits are always appended.
    val textFieldValueState = remember(state.codeInput) {
        derivedStateOf {
            TextFieldValue(
                text = state.codeInput,
                selection = TextRange(index = state.codeInput.length)
            )
        }
    }

    // When input is disabled the row gets a plain Modifier, so taps on the cells do nothing.
    val focusModifier = remember(stateEnabled) {
        if (stateEnabled) {
            Modifier.clickableWithoutIndication {
                contentRequester.requestFocus()
                keyboardController?.show()
            }
        } else {
            Modifier
        }
    }

    // Runs on first composition and whenever the flag flips: enabled requests focus for the hidden
    // field, disabled clears focus and hides the keyboard.
    LaunchedEffect(stateEnabled) {
        if (state.isCodeInputEnabled) {
            contentRequester.requestFocus()
        } else {
            focusManager.clearFocus()
            keyboardController?.hide()
        }
    }

    // The constant key makes this run once; on leaving composition it clears focus and hides the
    // keyboard so it does not stay open over the next screen.
    DisposableEffect(true) {
        onDispose {
            focusManager.clearFocus()
            keyboardController?.hide()
        }
    }


    // The text field and the cell row share this box's top-start corner, so the visible row sits
    // over the invisible field that actually takes input.
    Box(
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(horizontal = LocalAppDimens.current.largeSpacing, vertical = 0.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Invisible field that receives the input; the digits are drawn by the cells below.
        BasicTextField(
            value = textFieldValueState.value,
            onValueChange = { tfv ->
                val newCode = tfv.text.filter { it.isDigit() }.take(n = SMS_CODE_LENGTH)
                if (newCode != state.codeInput) {
                    // The new text is stripped of non-digits and cut to six characters, e.g.
                    // pasting "12-34 567" yields "123456". An intent is sent only if the result
                    // differs from the current code, so a rejected letter sends nothing and the
                    // field keeps showing state.codeInput.
                    onIntent(ConfirmEmailIntent.ParseCode(newCode))
                }
            },
            modifier = Modifier.focusRequester(contentRequester),
            enabled = state.isCodeInputEnabled,
            textStyle = TextStyle(color = Color.Transparent),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            cursorBrush = SolidColor(value = Color.Transparent),
        )

        Row(
            modifier = focusModifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Cell i shows the character at index i, or null past the end, e.g. codeInput "12"
            // draws two digits and four placeholder dots.
            repeat(SMS_CODE_LENGTH) { id ->
                SmsCodeCell(state.codeInput.getOrNull(id))
            }
        }
    }
}

@Composable
fun SmsCodeCell(char: Char?) {
    // requiredSize gives digit and placeholder cells the same footprint, so the row does not shift
    // as digits appear.
    Box(modifier = Modifier.requiredSize(width = 50.dp, height = 56.dp), contentAlignment = Alignment.Center) {
        if (char != null) {
            Texts.H0Medium(text = char.toString())
        } else {
            Box(
                modifier = Modifier
                    .requiredSize(size = 24.dp)
                    .background(
                        shape = CircleShape,
                        color = LocalAppColors.current.backgroundTertiary
                    )
            )
        }
    }
}
