/*
 * Builds the loyalty card registration screen, with a name field, an email field, an optional
 * birthday cell backed by a date picker, a save button, and full-screen loading and error states.
 * AddLoyaltyCardScreen collects the view model's state and turns each user action into a
 * LoyaltyRegistrationIntent passed to model.accept. It also owns the date picker, which is shown
 * through the activity's fragment manager under a fixed tag so that a recreated picker can be
 * found and re-wired. AddLoyaltyCardScreenContent chooses between loading, error and form, and
 * watches keyboard visibility through a pre-draw listener, so hiding the keyboard clears focus and
 * requests name and email validation. The text fields keep their own TextFieldValue and report
 * edits, focus gain and focus loss as intents, while validation results come back through the
 * state.
 */
package com.torletor.platform.profile.loyaltyregistration.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.lansatec.core.error.android.error.ErrorScreen
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CalendarConstraints.DateValidator
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import com.icemobile.lenta.prod.R
import com.torletor.platform.profile.loyaltyregistration.LoyaltyRegistrationViewModel
import com.torletor.platform.profile.loyaltyregistration.intent.LoyaltyRegistrationIntent
import com.torletor.platform.profile.loyaltyregistration.viewstate.LoyaltyRegistrationViewState
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import com.torletor.uikit.components.NonClickArea
import com.torletor.uikit.components.Overlay
import com.torletor.uikit.components.TextInputs
import com.torletor.uikit.components.Texts
import java.time.LocalDate
import java.time.ZoneOffset

@Composable
@Suppress("LongMethod")
fun AddLoyaltyCardScreen(model: LoyaltyRegistrationViewModel) {
    val viewState by model.uiState.collectAsState()
    // Wrapped in remember so the same lambda instance is passed down on every recomposition; it
    // forwards each intent straight to model.accept.
    val acceptIntent = remember { { intent: LoyaltyRegistrationIntent -> model.accept(intent) } }

    // Sends ConfirmBirthday before BirthdayChanged carrying the picked epoch-millisecond value, so
    // the view model receives both intents, in that order, for one selection.
    val onBirthdaySelected = remember {
        { timestamp: Long ->
            acceptIntent(LoyaltyRegistrationIntent.ConfirmBirthday)
            acceptIntent(LoyaltyRegistrationIntent.BirthdayChanged(timestamp))
        }
    }

    // The picker is built anew on every composition and opens in text input mode. It preselects
    // the entered birthday's millisecond value, or nothing when no birthday is entered.
    val picker = MaterialDatePicker.Builder.datePicker()
        .setTheme(com.icemobile.lenta.prod.R.style.LentaDatePicker)
        .setInputMode(MaterialDatePicker.INPUT_MODE_TEXT)
        .setTitleText(stringResource(com.icemobile.lenta.prod.R.string.lp_profile_birthday))
        .setSelection(viewState.enteredBirthday?.time)
        .also {
            // Cutoff for a minimum age of 18: today's local date minus 18 years, taken at midnight
            // UTC and expressed in epoch milliseconds; on a device date in year Y the cutoff falls
            // on the same calendar day in year Y minus 18.
            val validationEndDate = LocalDate.now()
                .minusYears(18)
                .atStartOfDay()
                .toInstant(ZoneOffset.UTC)
                .toEpochMilli()
            // Marks days after the cutoff as invalid in the picker's validation.
            val startDateValidator = DateValidatorPointBackward.before(
                validationEndDate
            )
            val dateValidator = CompositeDateValidator.allOf(listOf<DateValidator>(startDateValidator))
            // The end bound stops the calendar from paging past the cutoff's month, while the
            // validator disables individual days beyond the cutoff.
            val constraints = CalendarConstraints.Builder()
                .setEnd(validationEndDate)
                .setValidator(dateValidator)
                .build()
            it.setCalendarConstraints(constraints)
        }
        .setPositiveButtonText(com.icemobile.lenta.prod.R.string.lp_profile_ready)
        .build()

    // Remembered so one listener instance survives recompositions; it is added to each newly built
    // picker and, in the effect below, to a restored one.
    val listener = remember {
        MaterialPickerOnPositiveButtonClickListener<Long> {
            onBirthdaySelected(it)
        }
    }
    picker.addOnPositiveButtonClickListener(listener)

    val context = LocalContext.current
    // When the context is not a FragmentActivity, fragmentManager is null and the picker is never
    // shown or restored.
    val fragmentActivity: FragmentActivity? = context as? FragmentActivity
    val fragmentManager: FragmentManager? = fragmentActivity?.supportFragmentManager

    // A picker restored by the fragment manager after recreation has no listeners, so the
    // remembered listener is attached to it here.
    LaunchedEffect(fragmentManager) {
        @Suppress("UNCHECKED_CAST")
        val restoredPicker =
            fragmentManager?.findFragmentByTag(DATE_PICKER_TAG) as? MaterialDatePicker<Long>
        restoredPicker?.addOnPositiveButtonClickListener(listener)
    }

    // Keyed on picker, which is a new object on each composition, so this lambda is rebuilt on
    // recomposition and always shows the latest picker.
    val showPicker: () -> Unit = remember(fragmentManager, picker) {
        {
            // BirthdayPressed is sent on every tap, even when no picker ends up being shown.
            acceptIntent(LoyaltyRegistrationIntent.BirthdayPressed)
            // Showing is skipped once the fragment manager has saved its state, since a fragment
            // transaction then fails. It is also skipped while a fragment with the tag already
            // exists, so a double tap does not open two pickers.
            fragmentManager?.let { fm ->
                if (!fm.isStateSaved &&
                    fm.findFragmentByTag(DATE_PICKER_TAG) == null
                ) {
                    // An IllegalStateException from show is swallowed, so the tap then shows
                    // nothing and no error reaches the user.
                    try {
                        picker.show(fm, DATE_PICKER_TAG)
                    } catch (_: IllegalStateException) {
                        // Ignored
                    }
                }
            }
        }
    }

    // The content only receives the intent callback and the show-picker action, never the view
    // model itself.
    AddLoyaltyCardScreenContent(
        state = viewState,
        onIntent = acceptIntent,
        onBirthdayButtonClick = showPicker
    )
}

@Composable
private fun AddLoyaltyCardScreenContent(
    state: LoyaltyRegistrationViewState,
    onIntent: (LoyaltyRegistrationIntent) -> Unit,
    onBirthdayButtonClick: () -> Unit
) {
    UIKitTheme(false) {
        DefaultApplicationBackground {
            Box(contentAlignment = Alignment.TopStart) {
                // Intercepts system back and routes it through the Back intent, the same as the
                // app bar's back arrow.
                BackHandler { onIntent(LoyaltyRegistrationIntent.Back) }
                val focusRequester = remember { FocusRequester() }
                // Stays false until the keyboard effect's first run, so the initial
                // hidden-keyboard value does not free focus or validate empty fields when the
                // screen opens.
                val firstRender = remember { mutableStateOf(false) }
                // Keyboard visibility is tracked by checking insets before each frame
                val view = LocalView.current
                val isKeyboardVisible = remember { mutableStateOf(false) }
                val window = LocalWindowInfo.current
                // Registers the pre-draw listener while this content is composed. The returned
                // KeyboardListenerDisposable removes it on dispose, or when the window info
                // changes and the effect restarts with a new listener.
                DisposableEffect(window) {
                    val keyboardVisibilityListener = KeyboardVisibilityListener(
                        view = view,
                        isKeyboardVisible = isKeyboardVisible
                    )
                    view.viewTreeObserver.addOnPreDrawListener(keyboardVisibilityListener)
                    KeyboardListenerDisposable(
                        view = view,
                        listener = keyboardVisibilityListener
                    )
                }

                // Reading isKeyboardVisible.value here makes this scope recompose on each change,
                // and the LaunchedEffect below restarts whenever the visibility flag flips.
                val keyboardVisible = rememberUpdatedState(isKeyboardVisible.value)
                // If keyboard was hidden by some action, free focus and validate fields
                LaunchedEffect(keyboardVisible.value) {
                    // Acts only when the flag changes to hidden after the first run: focus is
                    // released, and name length and email are validated using the texts held in
                    // the view state.
                    if (!keyboardVisible.value && firstRender.value) {
                        focusRequester.freeFocus()
                        onIntent(LoyaltyRegistrationIntent.NameLength(state.name.text))
                        onIntent(LoyaltyRegistrationIntent.ValidateEmail(state.email.text))
                    }
                    firstRender.value = true
                }
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    LentaAppBar(
                        navigationAction = NavigationAction.Back(
                            onBackClick = { onIntent(LoyaltyRegistrationIntent.Back) }
                        ),
                        title = stringResource(id = R.string.lp_profile_add_loyalty_card)
                    )
                    val profileFullScreenError = state.profileFullScreenError
                    // Loading takes precedence over an error, and the form is shown only when
                    // neither applies.
                    when {
                        state.isProfileLoading -> FullScreenLoading()
                        profileFullScreenError != null ->
                            FullScreenError(profileFullScreenError, onIntent)
                        else -> {
                            Content(
                                state = state,
                                focusRequester = focusRequester,
                                onBirthdayButtonClick = onBirthdayButtonClick,
                                onIntent = onIntent
                            )
                        }
                    }
                }
                // Composed after the Column inside the Box, so the overlay is drawn over the form
                // while registration is in progress.
                if (state.isRegistrationLoading) {
                    Overlay(0f, false) {}
                }
            }
        }
    }
}

@Composable
private fun FullScreenError(
    state: LoyaltyRegistrationViewState.FullScreenErrorViewState,
    onIntent: (LoyaltyRegistrationIntent) -> Unit
) {
    // The refresh button sends Retry, and the error state's own isLoading flag is passed through
    // as the screen's loading flag.
    ErrorScreen(
        modifier = Modifier.testTag("FullscreenError"),
        title = state.errorTitle,
        subtitle = state.errorSubTitle,
        buttonText = stringResource(id = R.string.lp_profile_refresh),
        isLoading = state.isLoading,
        onAction = { onIntent(LoyaltyRegistrationIntent.Retry) }
    )
}

@Composable
private fun FullScreenLoading() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
}

@Composable
private fun Content(
    state: LoyaltyRegistrationViewState,
    focusRequester: FocusRequester,
    onBirthdayButtonClick: () -> Unit,
    onIntent: (LoyaltyRegistrationIntent) -> Unit
) {
    with(LocalAppDimens.current) {
        // Scrollable so the fields and the save button stay reachable when they exceed the
        // available height.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(64.dp))
            Texts.H3Bold(
                modifier = Modifier
                    .testTag("LoyaltyRegTitle")
                    .padding(horizontal = largeSpacing),
                text = state.screenTitle
            )
            NameInput(
                state = state,
                onIntent = onIntent,
                focusRequester = focusRequester
            )
            EmailInput(
                state = state,
                onIntent = onIntent,
                requester = focusRequester
            )
            // The birthday cell appears only when the view state enables the section; its info
            // area additionally needs birthdayInfoViewState to be non-null.
            if (state.isBirthdaySectionVisible) {
                BirthdayInput(
                    formattedBirthday = state.formattedBirthday,
                    onBirthdayButtonClick = onBirthdayButtonClick
                )
                state.birthdayInfoViewState?.let {
                    NonClickArea(
                        modifier = Modifier.padding(horizontal = largeSpacing),
                        text = it.text,
                        colors = it.colors
                    )
                }
            }
            Spacer(modifier = Modifier.weight(1F))
            Spacer(modifier = Modifier.height(largeSpacing))
            // The button's active look and spinner come from isSaveButtonEnabled and
            // isRegistrationLoading; a click sends Save.
            Buttons.PrimaryButton(
                modifier = Modifier.padding(
                    horizontal = largeSpacing,
                    vertical = mediumSpacing
                ),
                text = stringResource(id = R.string.lp_profile_ready),
                isLoading = state.isRegistrationLoading,
                onClick = { onIntent(LoyaltyRegistrationIntent.Save) },
                isActive = state.isSaveButtonEnabled
            )
        }
    }
}

/**
 * Without a date, the cell shows a not-entered subtitle and an add action; with one, it shows only
 * the title, and the formatted date becomes the action. Tapping either the whole cell or its end
 * action opens the picker.
 */
@Composable
private fun BirthdayInput(
    formattedBirthday: String?,
    onBirthdayButtonClick: () -> Unit
) {
    Cells.Cell(
        modifier = Modifier
            .testTag("LoyaltyRegInputBirthday")
            .padding(
                vertical = LocalAppDimens.current.mediumSpacing
            ),
        parameters = CellBodyParameters(
            CellBodyStart.Empty,
            bodyCenter = if (formattedBirthday != null) {
                CellBodyCenter.Title(title = stringResource(R.string.lp_profile_birthday))
            } else {
                CellBodyCenter.Subtitled.TitleWithSubtitle(
                    title = stringResource(R.string.lp_profile_birthday),
                    subtitle = stringResource(R.string.lp_profile_add_loyalty_card_birthday_not_entered)
                )
            },
            bodyEnd = if (formattedBirthday != null) {
                CellBodyEnd.ActionText(
                    text = formattedBirthday,
                    onClick = { onBirthdayButtonClick() }
                )
            } else {
                CellBodyEnd.ActionText(
                    text = stringResource(R.string.lp_profile_add),
                    onClick = { onBirthdayButtonClick() }
                )
            },
            true
        ),
        onClick = { onBirthdayButtonClick() }
    )
}

@Composable
private fun NameInput(
    state: LoyaltyRegistrationViewState,
    onIntent: (LoyaltyRegistrationIntent) -> Unit,
    focusRequester: FocusRequester
) {
    // Local field value seeded once from state.name.text with the cursor at the end, so "abc"
    // gives TextRange(3, 3). The remember call has no key, so later changes to the view state's
    // name do not overwrite what is shown.
    var text by remember {
        mutableStateOf(
            TextFieldValue(
                text = state.name.text,
                selection = TextRange(state.name.text.length, state.name.text.length)
            )
        )
    }
    TextInputs.SingleLineTextInput(
        modifier = Modifier
            .testTag("LoyaltyRegInputName")
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(top = LocalAppDimens.current.largeSpacing)
            .onFocusChanged { focusState ->
                if (focusState.hasFocus) {
                    // Gaining focus sends NamePressed; losing focus sends NameLength with the
                    // local text, which is how name validation is requested.
                    onIntent(LoyaltyRegistrationIntent.NamePressed)
                } else {
                    onIntent(LoyaltyRegistrationIntent.NameLength(text.text))
                }
            },
        value = text,
        onValueChange = remember(onIntent) {
            {
                // Each edit is stored locally first and then reported as NameInput; unlike the
                // email field, no length limit is applied here.
                text = it
                onIntent(LoyaltyRegistrationIntent.NameInput(text.text))
            }
        },
        title = stringResource(R.string.lp_profile_name),
        highlighted = state.name.error != null,
        hint = state.name.error ?: "",
        options = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
        requester = focusRequester
    )
}

@Composable
private fun EmailInput(
    state: LoyaltyRegistrationViewState,
    onIntent: (LoyaltyRegistrationIntent) -> Unit,
    requester: FocusRequester
) {
    // Seeded once from state.email.text with the cursor at the end, the same way as the name
    // field.
    var text by remember {
        mutableStateOf(
            TextFieldValue(
                text = state.email.text,
                selection = TextRange(state.email.text.length, state.email.text.length)
            )
        )
    }
    TextInputs.SingleLineTextInput(
        modifier = Modifier
            .testTag("LoyaltyRegInputEmail")
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(top = LocalAppDimens.current.largeSpacing)
            .onFocusChanged { focusState ->
                if (focusState.hasFocus) {
                    // Gaining focus sends EmailPressed; losing focus requests validation of the
                    // local email text.
                    onIntent(LoyaltyRegistrationIntent.EmailPressed)
                } else {
                    onIntent(LoyaltyRegistrationIntent.ValidateEmail(text.text))
                }
            },
        value = text,
        onValueChange = remember(state, onIntent) {
            {
                // An edit that would exceed state.email.maxLength is dropped whole: with maxLength
                // 5 and text "abcd", pasting "xy" gives 6 characters, so the field keeps "abcd"
                // and no intent is sent. The lambda is keyed on state so it reads the current
                // maxLength.
                if (it.text.length <= state.email.maxLength) {
                    text = it
                    onIntent(LoyaltyRegistrationIntent.EmailInput(it.text))
                    // Clearing the field validates at once; any other text is validated only on
                    // focus loss or when the keyboard hides.
                    if (it.text.isBlank()) {
                        onIntent(LoyaltyRegistrationIntent.ValidateEmail(it.text))
                    }
                }
            }
        },
        title = stringResource(R.string.lp_profile_email),
        hint = if (state.email.hasError) {
            // The hint switches to the validation message while state.email.hasError is true, the
            // same flag that highlights the field.
            stringResource(R.string.lp_profile_reg_email_validation_error)
        } else {
            stringResource(R.string.lp_profile_reg_email_hint)
        },
        options = KeyboardOptions(
            keyboardType = KeyboardType.Email
        ),
        highlighted = state.email.hasError,
        requester = requester
    )
}

/**
 * Tag under which the picker fragment is shown and later looked up, both to avoid opening a second
 * picker and to re-attach the listener after recreation.
 */
private const val DATE_PICKER_TAG = "add_loyalty_card_date_picker_fragment"
