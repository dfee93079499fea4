/*
 * Renders a phone-entry screen for transferring a coupon and reports every user action to a view
 * model as an InputPhoneEffect. The stateful overload collects the view model's state flow and
 * hands it to a stateless overload, which lays out the app bar, coupon title, phone field,
 * optional error and bottom button. PhoneInput keeps its own TextFieldValue for the cursor and
 * reloads it from state.phone only when clearSelection changes. Focus and keyboard are driven by
 * the state flags isTextInputEnabled and isShowKeyboard, and the view model is told through
 * ShowKeyboard(false) once a keyboard request has been handled.
 */
package com.torletor.platform.coupons.transfer.inputphone

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.lansatec.core.ui.phone.PhoneNumberVisualTransformation
import com.lansatec.core.ui.scrolls.scrollEnabled
import com.icemobile.lenta.prod.R
import com.torletor.platform.coupons.transfer.inputphone.viewstate.InputPhoneViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.Theme
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.TextInputs
import com.torletor.uikit.components.Texts

@Composable
fun InputPhoneScreenContent(
    model: InputPhoneViewModel
) {
    // collectAsState recomposes the screen on each emission, and the bound interactor::effect
    // reference means every effect from the stateless content reaches the interactor.
    val viewState by model.stateFlow.collectAsState()
    InputPhoneScreenContent(
        state = viewState,
        onEffect = model.interactor::effect,
    )
}

/**
 * Takes plain state and a callback, so it can be composed with a fixed state without a view model.
 */
@Composable
fun InputPhoneScreenContent(
    state: InputPhoneViewState,
    onEffect: (InputPhoneEffect) -> Unit
) {
    UIKitTheme(false) {
        DefaultApplicationBackground {
            Box(contentAlignment = Alignment.TopStart) {
                Column(
                    modifier = Modifier.scrollEnabled(enabled = true),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    LentaAppBar(
                        modifier = Modifier,
                        title = stringResource(R.string.lp_coupons_transfer_title),
                        navigationAction = NavigationAction.Back(
                            onBackClick = { onEffect.invoke(InputPhoneEffect.Navigation.Back) },
                            iconTint = { LocalAppColors.current.mainPrimary }
                        )
                    )

                    Texts.H3Bold(
                        text = state.couponTitle,
                        modifier = Modifier
                            .padding(horizontal = Theme.dimens.largeSpacing)
                            .padding(top = Theme.dimens.largeSpacing),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )

                    Texts.BodyMedium(
                        text = stringResource(id = R.string.lp_coupons_transfer_phone_subtitle),
                        modifier = Modifier
                            .padding(horizontal = Theme.dimens.largeSpacing)
                            .padding(top = Theme.dimens.smallSpacing)
                    )

                    PhoneInput(
                        modifier = Modifier
                            .padding(horizontal = Theme.dimens.largeSpacing)
                            .padding(top = Theme.dimens.largeSpacing),
                        state = state,
                        onEffect = onEffect
                    )
                    // The error text appears only when state.error is non-null; the same check
                    // sets the phone field's error styling.
                    state.error?.let {
                        Texts.CaptionMedium(
                            text = it,
                            color = Theme.colors.accentRed,
                            modifier = Modifier
                                .padding(horizontal = Theme.dimens.largeSpacing)
                                .padding(top = Theme.dimens.largeSpacing)
                        )
                    }

                    // The weighted spacer takes the Column's leftover height, which pushes the
                    // button to the bottom.
                    Spacer(modifier = Modifier.weight(1f))

                    Buttons.PrimaryButton(
                        modifier = Modifier
                            .padding(horizontal = Theme.dimens.largeSpacing)
                            .padding(bottom = Theme.dimens.largeSpacing),
                        isLoading = state.isLoading,
                        onClick = {
                            if (!state.isLoading) {
                                // The analytics effect is sent before the send effect, and neither
                                // is sent while a request is loading, so repeated taps during
                                // loading do nothing.
                                onEffect(InputPhoneEffect.Analytics.TelephoneCodeSent)
                                onEffect.invoke(InputPhoneEffect.SendPhone.Send)
                            }
                        },
                        text = state.secondsLeft.ifEmpty {
                            stringResource(id = R.string.lp_coupons_continue)
                        },
                        isActive = state.isButtonEnabled
                    )
                }
            }
        }
    }
}

@Composable
fun PhoneInput(
    modifier: Modifier,
    state: InputPhoneViewState,
    onEffect: (InputPhoneEffect) -> Unit,
) {
    // remember keeps the same FocusRequester across recompositions so the LaunchedEffect below
    // targets the field that is actually attached.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // The local value holds both text and cursor: for phone "912" the selection is TextRange(3,
    // 3), i.e. the cursor after the last digit. remember has no key, so later changes to
    // state.phone do not reach the field except through the effect below.
    val phoneInput = remember {
        mutableStateOf(
            TextFieldValue(
                text = state.phone,
                selection = TextRange(state.phone.length, state.phone.length)
            )
        )
    }
    // Runs on first composition and again whenever clearSelection changes value, replacing the
    // field text with state.phone and moving the cursor to the end; changing clearSelection is
    // therefore the way to push a new phone into the field.
    LaunchedEffect(state.clearSelection) {
        phoneInput.value = TextFieldValue(
            text = state.phone,
            selection = TextRange(state.phone.length, state.phone.length)
        )
    }
    // Only the disabled case acts: focus is cleared and the keyboard hidden; re-enabling the field
    // does not refocus it.
    LaunchedEffect(state.isTextInputEnabled) {
        if (state.isTextInputEnabled.not()) {
            focusManager.clearFocus()
            keyboardController?.hide()
        }
    }
    // LaunchedEffect reruns only when the key changes, so after requesting focus the flag is reset
    // to false through the effect; without that a later true value would not request focus again.
    LaunchedEffect(state.isShowKeyboard) {
        if (state.isShowKeyboard) {
            focusRequester.requestFocus()
            onEffect(InputPhoneEffect.ShowKeyboard(false))
        }
    }
    TextInputs.SingleLineTextInput(
        modifier = modifier,
        value = phoneInput.value,
        title = "",
        hint = stringResource(id = R.string.lp_coupons_transfer_phone_hint),
        onValueChange = { newValue ->
            val new = newValue.annotatedString.text
            if (new.length <= 9) {
                // Input longer than 9 characters is rejected whole and the field keeps its
                // previous value; otherwise non-digits are dropped, e.g. "91a23" becomes "9123".
                val onlyNumeric = new.filter { it.isDigit() }.take(9)
                phoneInput.value = newValue.copy(text = onlyNumeric)
                // clearSelection is passed back unchanged, so typing does not itself trigger the
                // reload effect above.
                onEffect(InputPhoneEffect.PhoneChanged(phone = onlyNumeric, clearSelection = state.clearSelection))
            }
        },
        error = state.error != null,
        transformation = remember {
            // The visual transformation changes only what is displayed; phoneInput and
            // PhoneChanged carry the bare digits.
            PhoneNumberVisualTransformation(showPrefixNine = true)
        },
        options = KeyboardOptions(
            keyboardType = KeyboardType.NumberPassword
        ),
        requester = focusRequester,
        enabled = state.isTextInputEnabled,
        icon = TextInputs.RightIcon(
            painter = painterResource(R.drawable.lp_core_uikit_ic_address_book_24),
            onClick = {
                onEffect.invoke(InputPhoneEffect.Navigation.OpenContactsBook)
            },
            tint = null
        )
    )
}
