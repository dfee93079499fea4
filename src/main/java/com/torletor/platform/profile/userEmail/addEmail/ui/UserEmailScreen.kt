/*
 * Shows an email-entry screen that collects the view model's state and shows an app bar, a focused
 * email field and a save button. The app bar is a custom centered one when the screen was opened
 * from the receipt banner, otherwise the shared bar. The typed text lives in local Compose state,
 * seeded once from state.email. Each edit runs validate, which sets the error flag, and then
 * validateIsEmpty, which enables saving only for non-empty, error-free text containing '@'. Saving
 * validates again and, if no error remains, hides the keyboard and sends a Save intent. Back sends
 * a Back intent.
 */
package com.torletor.platform.profile.userEmail.addEmail.ui

import android.util.Patterns
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.icemobile.lenta.prod.R
import com.torletor.platform.profile.userEmail.addEmail.UserEmailViewModel
import com.torletor.platform.profile.userEmail.addEmail.intent.AddEmailIntent
import com.torletor.platform.profile.userEmail.addEmail.viewstate.UserEmailViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.Theme
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Texts

@Composable
fun UserEmailScreen(model: UserEmailViewModel) {
    // collectAsState recomposes the content on every new uiState emission, so the loading flag,
    // title choice and banner mode follow the view model.
    val state = model.uiState.collectAsState()
    UserEmailScreenContent(
        state = state.value,
        onIntent = model::accept
    )
}

/**
 * Validation flags and the field value are local remembered state, not view model state. The view
 * model only receives Back and Save intents, and only sees the email when Save is sent.
 */
@Composable
fun UserEmailScreenContent(state: UserEmailViewState, onIntent: (AddEmailIntent) -> Unit) {
    UIKitTheme(false) {
        DefaultApplicationBackground {
            val direction = LocalLayoutDirection.current
            // remember has no keys, so the field is seeded from state.email only on first
            // composition. Later changes to state.email do not overwrite what the user typed.
            val emailState = remember {
                val email = state.email
                mutableStateOf(
                    TextFieldValue(
                        text = email,
                        selection = if (direction == LayoutDirection.Ltr) {
                            TextRange(email.length)
                        } else {
                            TextRange.Zero
                        }
                    )
                )
            }
            // isError drives the red styling and blocks Save. isEmailFilled drives whether the
            // save button is active. Both start false.
            val isError = remember { mutableStateOf(false) }
            val isEmailFilled = remember { mutableStateOf(false) }
            val contentFocusRequester = remember { FocusRequester() }
            val keyboardController = LocalSoftwareKeyboardController.current

            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The receipt-banner flag picks both the title text and which app bar is drawn
                // below.
                val screenTitleRes = if (state.isFromProfileReceiptBanner) {
                    R.string.lp_profile_add_user_email_for_receipts
                } else {
                    R.string.lp_profile_add_user_email
                }
                val title = stringResource(screenTitleRes)

                if (state.isFromProfileReceiptBanner) {
                    UserEmailForReceiptsAppBar(title = title, onBack = { onIntent(AddEmailIntent.Back) })
                } else {
                    LentaAppBar(
                        title = title,
                        navigationAction = NavigationAction.Back(onBackClick = { onIntent(AddEmailIntent.Back) })
                    )
                }

                // With key Unit, the effect runs once when this composition enters, so the field
                // takes focus on opening and not on every recomposition.
                LaunchedEffect(Unit) { contentFocusRequester.requestFocus() }

                // imePadding lifts both the scrolling form and the save button above the soft
                // keyboard. The inner weight(1f) keeps the button pinned below the scroll area.
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .imePadding()
                ) {
                    // The banner variant uses the theme's medium spacing on top. The default
                    // variant uses a fixed 12.dp under the shared app bar.
                    val contentTopPadding = if (state.isFromProfileReceiptBanner) {
                        LocalAppDimens.current.mediumSpacing
                    } else {
                        12.dp
                    }
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .verticalScroll(rememberScrollState())
                            .padding(
                                start = LocalAppDimens.current.largeSpacing,
                                top = contentTopPadding,
                                end = LocalAppDimens.current.largeSpacing,
                                bottom = LocalAppDimens.current.largeSpacing
                            )
                    ) {
                        // This check runs during composition and reads the current error flag
                        // without calling validate first. For a prefilled address, isError is
                        // still false on the first pass, so the button turns active if the text
                        // contains '@'.
                        if (emailState.value.text.isNotEmpty()) {
                            validateIsEmpty(
                                isError = isError,
                                isEmailFilled = isEmailFilled,
                                email = emailState.value.text
                            )
                        }

                        EmailInputSection(
                            value = emailState.value,
                            isError = isError.value,
                            isFromProfileReceiptBanner = state.isFromProfileReceiptBanner,
                            onValueChange = { change ->
                                with(emailState) {
                                    // The new value is stored before validating, so the field
                                    // shows the keystroke even when it makes the address invalid.
                                    value = change
                                }
                                val emailChanged = change.text
                                validate(isError, emailChanged)
                                validateIsEmpty(
                                    isError = isError,
                                    isEmailFilled = isEmailFilled,
                                    email = emailChanged
                                )
                            },
                            focusRequester = contentFocusRequester,
                            onDone = {
                                validate(isError, emailState.value.text)
                                validateIsEmpty(
                                    isError = isError,
                                    isEmailFilled = isEmailFilled,
                                    email = emailState.value.text
                                )
                            }
                        )
                    }

                    // Because isActive follows isEmailFilled, the button stays inactive until the
                    // text is non-empty, contains '@' and has passed validation.
                    Buttons.PrimaryButton(
                        modifier = Modifier.padding(
                            start = LocalAppDimens.current.largeSpacing,
                            end = LocalAppDimens.current.largeSpacing,
                            bottom = LocalAppDimens.current.largeSpacing
                        ),
                        text = stringResource(R.string.lp_profile_save),
                        isLoading = state.isLoading,
                        isActive = isEmailFilled.value,
                        onClick = {
                            validate(
                                isError = isError,
                                email = emailState.value.text
                            )
                            if (!isError.value) {
                                // The keyboard is hidden only when the save actually proceeds. On
                                // an error it stays open so the user can correct the address.
                                keyboardController?.hide()
                                onIntent(AddEmailIntent.Save(email = emailState.value.text))
                            }
                        }
                    )
                }
            }
        }
    }
}

@Composable
private fun UserEmailForReceiptsAppBar(title: String, onBack: () -> Unit) {
    val navigationPainter = painterResource(R.drawable.lp_core_uikit_ic_chevron_left_24)
    // The Row holds back button, title and a mirror button of equal size. The title takes the
    // space between them.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = LocalAppColors.current.backgroundPrimary, shape = RectangleShape),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onBack) {
            Icon(
                painter = navigationPainter,
                contentDescription = stringResource(R.string.lp_core_uikit_a11y_back_button),
                modifier = Modifier.size(LocalAppDimens.current.iconsMediumSize),
                tint = LocalAppColors.current.mainPrimary
            )
        }
        // weight(1f) gives the title all width left between the two icon buttons. Combined with
        // centered alignment, this keeps it centered on the screen and ellipsized on one line.
        Texts.BodyBold(
            modifier = Modifier.weight(weight = 1f),
            text = title,
            maxLines = 1,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis
        )
        // Invisible, disabled twin of the back button keeps the title centered.
        IconButton(onClick = {}, modifier = Modifier.clearAndSetSemantics {}, enabled = false) {
            // The transparent tint and cleared semantics keep the spacer invisible and hidden from
            // accessibility services while it still takes the icon's space.
            Icon(
                painter = navigationPainter,
                contentDescription = null,
                modifier = Modifier.size(LocalAppDimens.current.iconsMediumSize),
                tint = Color.Transparent
            )
        }
    }
}

/**
 * The section is stateless. The caller owns the value and error flag, and edits and IME actions
 * are reported back through onValueChange and onDone.
 */
@Suppress("LongMethod")
@Composable
private fun EmailInputSection(
    value: TextFieldValue,
    isError: Boolean,
    focusRequester: FocusRequester,
    isFromProfileReceiptBanner: Boolean,
    onValueChange: (TextFieldValue) -> Unit,
    onDone: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The explanatory hint above the field appears only in receipt-banner mode. The default
        // mode shows its hint below the field instead.
        if (isFromProfileReceiptBanner) {
            Texts.BodyMedium(
                text = stringResource(R.string.lp_profile_add_user_email_for_receipts_hint),
                modifier = Modifier.padding(bottom = LocalAppDimens.current.largeSpacing)
            )
        }
        // All indicator lines are transparent because the outline is drawn by the border modifier
        // on the field. The background switches to secondaryRed while in error, otherwise
        // secondaryBlue.
        val colors = TextFieldDefaults.textFieldColors(
            disabledTextColor = Theme.colors.mainPrimary,
            backgroundColor = if (isError) LocalAppColors.current.secondaryRed else LocalAppColors.current.secondaryBlue,
            focusedIndicatorColor = Theme.colors.transparent,
            unfocusedIndicatorColor = Theme.colors.transparent,
            disabledIndicatorColor = Theme.colors.transparent,
            errorIndicatorColor = Theme.colors.transparent
        )
        val shape = Theme.shapes.tabShape.cell
        // The keyboard type is Email, and any IME action is routed to onDone, so every action
        // button on the keyboard triggers validation.
        TextField(
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester = focusRequester)
                .border(
                    width = 1.dp,
                    color = if (isError) Theme.colors.accentRed else Theme.colors.mainPrimary,
                    shape = shape
                ),
            singleLine = true,
            value = value,
            onValueChange = {
                if (it.annotatedString.text.length <= 320) {
                    onValueChange.invoke(it)
                }
            },
            label = {
                Text(
                    text = stringResource(id = R.string.lp_profile_email),
                    color = if (isError) LocalAppColors.current.accentRed else LocalAppColors.current.mainPrimary
                )
            },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            keyboardActions = KeyboardActions(
                onAny = {
                    onDone()
                }
            ),
            shape = shape,
            colors = colors
        )
        // The empty string in the banner branch is never drawn, because the Text below is skipped
        // when there is no error in banner mode.
        val emailHelperText = if (isError) {
            stringResource(R.string.lp_profile_incorrect_format)
        } else {
            if (!isFromProfileReceiptBanner) {
                stringResource(R.string.lp_profile_add_user_email_hint)
            } else {
                ""
            }
        }
        // The caption shows the format error whenever there is one. Without an error, it shows the
        // hint only outside banner mode.
        if (isError || !isFromProfileReceiptBanner) {
            Text(
                text = emailHelperText,
                modifier = Modifier.padding(start = 12.dp),
                color = if (isError) Theme.colors.accentRed else Theme.colors.textSecondary,
                style = MaterialTheme.typography.caption
            )
        }
    }
}

private fun validate(isError: MutableState<Boolean>, email: String) {
    var localPart: String?
    var domainPart: String?
    email.split('@').also {
        // With several '@' signs, only the first and last segments are checked here. The
        // full-pattern match below still sees the whole text.
        localPart = it.firstOrNull()
        domainPart = it.lastOrNull()
    }

    var result = true

    when {
        // The local part may be at most 64 characters. An empty local part passes this rule and is
        // left to the later checks.
        localPart?.length == null || localPart!!.length > 64 -> {}
        localPart?.startsWith('.') == true || localPart?.endsWith('.') == true -> {}
        // The domain part must be 3 to 255 characters long. Empty input splits into one empty
        // segment, so "" fails here with length 0.
        domainPart?.length == null || domainPart!!.length !in 3..255 -> {}
        domainPart?.split('.')?.lastOrNull()?.length == null ||
            domainPart!!.split('.').last().length < 2 -> {}
        // Patterns.EMAIL_ADDRESS is Android's built-in address regex. It is applied to the whole
        // text only after the length and dot rules pass.
        Patterns.EMAIL_ADDRESS.matcher(email).matches().not() -> {}
        else -> result = false
    }

    isError.value = result
}

/**
 * This helper does not validate by itself. It combines the error flag set by a prior validate call
 * with two quick checks on the text.
 */
private fun validateIsEmpty(
    isError: MutableState<Boolean>,
    isEmailFilled: MutableState<Boolean>,
    email: String
) {
    isEmailFilled.value = email.isNotEmpty() && !isError.value && email.contains("@")
}
