/*
 * Renders an editing screen for a user's name and surname with Jetpack Compose. UserNameScreen
 * turns the view model's state flow into a view state through the view model's mapper, collects it
 * and passes it to UserNameScreenContent with a callback that forwards each UserNameEffect to the
 * view model's interactor. The content keeps its own editable TextFieldValue for each field,
 * seeded from the first state it sees. Typing updates that local value and then reports the plain
 * text as an effect. Save sends both current texts in one Modify effect.
 */
package com.torletor.platform.profile.user_name.android

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.LayoutDirection

import com.lansatec.core.coroutine.extensions.map
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.profile.user_name.mvi.UserNameEffect
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.TextInputs

@Composable
internal fun UserNameScreen(viewModel: UserNameViewModel) {
    val scope = rememberCoroutineScope()
    // Wrapped in remember so the mapped flow is built only on first composition, not again on each
    // recomposition that the collected state triggers.
    val viewStateFlow = remember {
        viewModel.stateFlow.map(scope = scope, mapper = viewModel.stateToViewStateMapper)
    }
    val viewState = viewStateFlow.collectAsState()
    // remember keeps one lambda instance across recompositions, so the onEffect parameter passed
    // down stays the same object.
    val onEffect: (UserNameEffect) -> Unit = remember { { effect -> viewModel.interactor.effect(effect) } }
    UserNameScreenContent(
        state = viewState.value,
        onEffect = onEffect,
    )
}

@Composable
internal fun UserNameScreenContent(
    state: UserNameViewState,
    onEffect: (UserNameEffect) -> Unit,
) {
    UIKitTheme(false) {
        DefaultApplicationBackground {
            val keyboardController = LocalSoftwareKeyboardController.current
            val layoutDirection = LocalLayoutDirection.current
            // Keyless remember captures state.name only on first composition; a later state with a
            // different name does not replace what the field shows.
            val nameValue = remember { state.name }
            val surnameValue = remember { state.surname }
            // The editable text lives here rather than in the view state, so the fields show what
            // was typed even before the view model reacts to the change effect.
            val nameInput = rememberInitialNameTextFieldValue(nameValue, layoutDirection)
            val surnameInput = rememberInitialNameTextFieldValue(surnameValue, layoutDirection)
            val nameFocusRequester = remember { FocusRequester() }
            val surnameFocusRequester = remember { FocusRequester() }
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Box(contentAlignment = Alignment.TopStart) {
                    LentaAppBar(
                        navigationAction = NavigationAction.Back(onBackClick = {
                            onEffect(UserNameEffect.NavigateBack)
                        }),
                        title = state.appBarText ?: ""
                    )
                }

                // weight(1f) takes the height left under the app bar, and imePadding shrinks it
                // while the keyboard is open, so the save button below stays above the keyboard.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .imePadding(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // This inner column takes all height not used by the button and scrolls, so
                    // the fields can scroll while the button stays pinned at the bottom.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {

                        UserNameTextField(
                            modifier = Modifier.padding(
                                start = LocalAppDimens.current.largeSpacing,
                                top = LocalAppDimens.current.largeSpacing,
                                end = LocalAppDimens.current.largeSpacing,
                                bottom = LocalAppDimens.current.largeSpacing,
                            ),
                            value = nameInput.value,
                            title = stringResource(R.string.lp_profile_name),
                            error = state.nameError,
                            testTag = "EditNameInput",
                            requester = nameFocusRequester,
                            onValueChange = {
                                nameInput.value = it
                                onEffect(UserNameEffect.NameChanged(it.annotatedString.text))
                            },
                            onFocusChange = {
                                onEffect(UserNameEffect.NameFocusChanged(it))
                            },
                        )

                        // Keyed on Unit, this runs once when it enters composition, so the name
                        // field gets focus when the screen opens and not after each recomposition.
                        LaunchedEffect(key1 = Unit) {
                            nameFocusRequester.requestFocus()
                        }

                        UserNameTextField(
                            modifier = Modifier
                                .padding(
                                    start = LocalAppDimens.current.largeSpacing,
                                    end = LocalAppDimens.current.largeSpacing,
                                ),
                            value = surnameInput.value,
                            title = stringResource(R.string.lp_profile_surname),
                            error = state.surnameError,
                            testTag = "EditSurnameInput",
                            requester = surnameFocusRequester,
                            onValueChange = {
                                surnameInput.value = it
                                onEffect(UserNameEffect.SurnameChanged(it.annotatedString.text))
                            },
                            onFocusChange = {
                                onEffect(UserNameEffect.SurnameFocusChanged(it))
                            },
                        )
                    }

                    Buttons.PrimaryButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = LocalAppDimens.current.largeSpacing,
                                end = LocalAppDimens.current.largeSpacing,
                                bottom = LocalAppDimens.current.largeSpacing,
                            )
                            .onFocusChanged {
                                // If the save button takes focus, the software keyboard is shown,
                                // when a keyboard controller is available.
                                if (it.hasFocus) {
                                    keyboardController?.show()
                                }
                            }
                            .testTag("EditNameSaveButton"),
                        text = stringResource(R.string.lp_profile_save),
                        onClick = {
                            onEffect(
                                UserNameEffect.Modify(
                                    name = nameInput.value.annotatedString.text,
                                    surname = surnameInput.value.annotatedString.text
                                )
                            )
                        },
                        isActive = state.isSaveEnabled,
                    )
                }
            }
        }
    }
}

/**
 * Wraps the single-line input with a test tag and a focus listener that reports only whether the
 * field has focus. The error text is also shown as the hint, and any non-null error marks the
 * field as in error. For example, error "Required" gives hint "Required" and error true, while a
 * null error gives hint "" and error false.
 */
@Composable
internal fun UserNameTextField(
    modifier: Modifier,
    value: TextFieldValue,
    title: String,
    error: String?,
    testTag: String,
    requester: FocusRequester,
    onValueChange: (TextFieldValue) -> Unit,
    onFocusChange: (Boolean) -> Unit
) {
    val modifierWithTag = modifier
        .testTag(testTag)
        .onFocusChanged {
            onFocusChange(it.hasFocus)
        }
    TextInputs.SingleLineTextInput(
        modifier = modifierWithTag,
        value = value,
        title = title,
        hint = error ?: "",
        onValueChange = onValueChange,
        error = error != null,
        requester = requester,
    )
}

/**
 * Returns a MutableState holding the starting TextFieldValue. For left-to-right layouts the cursor
 * sits after the last character, so "Anna" gets TextRange(4, 4). For any other direction it sits
 * at offset 0. Only the layout direction is a key, so a later change to value is ignored. A change
 * of direction builds a new state from the current value and drops any typed text.
 */
@Composable
internal fun rememberInitialNameTextFieldValue(value: String, layoutDirection: LayoutDirection) =
    remember(key1 = layoutDirection.ordinal) {
        mutableStateOf(
            TextFieldValue(
                text = value,
                selection = if (layoutDirection == LayoutDirection.Ltr) {
                    TextRange(value.length, value.length)
                } else {
                    TextRange.Zero
                }
            )
        )
    }
