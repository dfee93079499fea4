/*
 * Renders a Compose form that asks for a name, a birthday and a sex, and shows the phone number
 * read-only. Every entered value is sent to a view model as an intent. The entry point collects
 * the view model's state and passes it, with an intent callback, to the content function. The
 * content function builds a Material date picker for the birthday and passes a picker opener to
 * the themed background composable. The form keeps only per-field touched flags itself, recomputes
 * validation on every recomposition, and sends Submit only when all three fields pass.
 */
package com.torletor.platform.profile.requiredloyaltyregistration.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import com.icemobile.lenta.prod.R
import com.torletor.platform.profile.requiredloyaltyregistration.RequiredLoyaltyRegistrationViewModel
import com.torletor.platform.profile.requiredloyaltyregistration.intent.RequiredLoyaltyRegistrationIntent
import com.torletor.platform.profile.requiredloyaltyregistration.viewstate.RequiredLoyaltyRegistrationViewState
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.RadioButtons
import com.torletor.uikit.components.TextInputs
import com.torletor.uikit.components.Texts
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import kotlinx.coroutines.launch

/**
 * Fragment tag the picker is shown under; the same tag is used to find a picker the fragment
 * manager restored, so both uses must stay identical.
 */
private const val BIRTHDAY_PICKER_TAG = "RequiredLoyaltyRegBirthdayPicker"

@Composable
internal fun RequiredLoyaltyRegistrationScreen(
    viewModel: RequiredLoyaltyRegistrationViewModel
) {
    // Recomposes the screen whenever the view model publishes a new state.
    val state by viewModel.uiState.collectAsState()
    // Remembering the method reference keeps one lambda instance across recompositions, so
    // children taking onIntent are not handed a new value each time.
    val onIntent = remember { viewModel::onIntent }
    RequiredLoyaltyRegistrationScreenContent(
        state = state,
        onIntent = onIntent
    )
}

@Composable
internal fun RequiredLoyaltyRegistrationScreenContent(
    state: RequiredLoyaltyRegistrationViewState,
    onIntent: (RequiredLoyaltyRegistrationIntent) -> Unit
) {
    // The safe cast yields null when the context is not a FragmentActivity; fragmentManager is
    // then null, the picker is never shown, and opening it only clears focus.
    val activity = LocalContext.current as? FragmentActivity
    val fragmentManager = activity?.supportFragmentManager
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    val birthdayMillis = state.birthdayMillis
    // Wraps a picked epoch-millis value into a BirthdayChanged intent.
    val onBirthdaySelected: (Long) -> Unit = remember {
        { millis -> onIntent(RequiredLoyaltyRegistrationIntent.BirthdayChanged(millis)) }
    }
    val birthdayTitle = stringResource(R.string.lp_profile_birthday)
    // Read through a State object, so listeners attached once to a remembered picker still call
    // the latest callback.
    val currentOnBirthdaySelected by rememberUpdatedState(onBirthdaySelected)

    // The picker is rebuilt only when the stored birthday or the title text changes, so its
    // preselected day follows the view state.
    val picker = remember(birthdayMillis, birthdayTitle) {
        // Latest selectable date: exactly 18 years ago
        val maxMillis = LocalDate.now()
            .minusYears(18)
            .atStartOfDay()
            .toInstant(ZoneOffset.UTC)
            .toEpochMilli()
        // The date picker works in UTC midnights, so the stored instant is reduced to a local
        // calendar date and re-expressed as UTC start of day. A result later than maxMillis is
        // dropped, so no selection outside the constraints is preset.
        val selectedMillis = birthdayMillis?.let { millis ->
            Instant.ofEpochMilli(millis)
                .atZone(ZoneId.systemDefault())
                .toLocalDate()
                .atStartOfDay(ZoneOffset.UTC)
                .toInstant()
                .toEpochMilli()
                .takeIf { it <= maxMillis }
        }
        // Both the end bound and the validator use maxMillis: the end limits which months can be
        // browsed, and the validator disables later days inside the last month.
        val constraints = CalendarConstraints.Builder()
            .setEnd(maxMillis)
            .setValidator(CompositeDateValidator.allOf(listOf(DateValidatorPointBackward.before(maxMillis))))
            .build()
        // A selection is set only when a valid preselect exists; otherwise the picker opens with
        // no day chosen.
        MaterialDatePicker.Builder.datePicker()
            .setTheme(R.style.LpProfileLentaDatePicker)
            .setTitleText(birthdayTitle)
            .apply { selectedMillis?.let { setSelection(it) } }
            .setCalendarConstraints(constraints)
            .setPositiveButtonText(R.string.lp_profile_ready)
            .build()
            .apply {
                // A newly built picker gets its listener here; a picker restored by the fragment
                // manager gets one from the effect below instead.
                addOnPositiveButtonClickListener { millis ->
                    currentOnBirthdaySelected(millis)
                }
            }
    }

    // A picker restored by the fragment manager after recreation has no listeners, so the
    // positive-button listener is attached to it again.
    DisposableEffect(fragmentManager) {
        // The cast is unchecked, so a fragment under this tag is assumed to be a Long-valued date
        // picker.
        @Suppress("UNCHECKED_CAST")
        val restored = fragmentManager?.findFragmentByTag(BIRTHDAY_PICKER_TAG) as? MaterialDatePicker<Long>
        val listener = MaterialPickerOnPositiveButtonClickListener<Long> { millis ->
            currentOnBirthdaySelected(millis)
        }
        restored?.addOnPositiveButtonClickListener(listener)
        // Removing the listener on dispose keeps a restored picker from collecting an extra
        // listener each time the effect reruns for a new fragmentManager.
        onDispose { restored?.removeOnPositiveButtonClickListener(listener) }
    }

    // Shows the currently remembered picker, then clears focus and hides the keyboard so the name
    // field does not keep the keyboard open under the dialog.
    val openDatePicker: () -> Unit = remember(focusManager, keyboardController, fragmentManager, picker) {
        {
            fragmentManager?.let { picker.show(it, BIRTHDAY_PICKER_TAG) }
            focusManager.clearFocus()
            keyboardController?.hide()
        }
    }

    UIKitTheme(false) {
        RequiredLoyaltyRegistrationBackground(state, onIntent, openDatePicker)
    }
}

@Composable
fun Form(
    state: RequiredLoyaltyRegistrationViewState,
    onIntent: (RequiredLoyaltyRegistrationIntent) -> Unit,
    onOpenDatePicker: () -> Unit
) {
    // The touched flags start false and are set only by the submit button, so Required errors stay
    // hidden until the first submit attempt; being remembered, not saved, they reset when the
    // screen is recreated.
    var nameTouched by remember { mutableStateOf(false) }
    var birthdayTouched by remember { mutableStateOf(false) }
    var sexTouched by remember { mutableStateOf(false) }
    val birthdayMillis = state.birthdayMillis
    val selectedSexId = state.sexId
    val today = LocalDate.now()
    // Example: someone who turns 18 tomorrow has birthday.plusYears(18) equal to tomorrow, which
    // is after today, so they get Underage; someone who turns 18 today passes.
    val birthdayError = if (birthdayMillis == null) {
        LoyaltyBirthdayFieldError.Required
    } else {
        val birthday = Instant.ofEpochMilli(birthdayMillis).atZone(ZoneId.systemDefault()).toLocalDate()
        if (birthday.plusYears(18).isAfter(today)) LoyaltyBirthdayFieldError.Underage else null
    }
    // Validated against the view state's name, not the name field's local text.
    val nameError = loyaltyNameFieldError(state.firstName)
    // 1 = male, 2 = female
    val sexInvalid = selectedSexId != 1 && selectedSexId != 2
    // The scroll state and coroutine scope let a failed submit scroll the form back to its top.
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives the scrolling column all the height left over by the button, so the
        // button stays at the bottom while the fields scroll.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Texts.H3SemiBold(
                text = stringResource(R.string.lp_profile_required_loyalty_registration_heading),
                modifier = Modifier
                    .testTag("RequiredLoyaltyRegTitle")
                    .padding(horizontal = LocalAppDimens.current.largeSpacing)
                    .padding(top = 24.dp)
            )
            Texts.BodyMedium(
                text = stringResource(R.string.lp_profile_required_loyalty_registration_subtitle),
                modifier = Modifier
                    .padding(horizontal = LocalAppDimens.current.largeSpacing)
                    .padding(top = 24.dp),
                color = LocalAppColors.current.textPrimary
            )
            Texts.BodySemiBold(
                text = stringResource(R.string.lp_profile_required_loyalty_registration_section),
                modifier = Modifier
                    .padding(horizontal = LocalAppDimens.current.largeSpacing)
                    .padding(top = 30.dp)
            )
            // Read-only, so no intent or touched flag is tied to the phone.
            PhoneField(phone = state.phone)
            // isError makes the name error visible after a submit attempt; the input also shows it
            // on its own after losing focus.
            LoyaltyNameInput(
                modifier = Modifier
                    .padding(horizontal = LocalAppDimens.current.largeSpacing)
                    .padding(top = LocalAppDimens.current.largeSpacing),
                value = state.firstName,
                label = stringResource(R.string.lp_profile_name),
                isError = nameTouched,
                lettersHint = stringResource(R.string.lp_profile_required_loyalty_registration_name_letters),
                onChange = { onIntent(RequiredLoyaltyRegistrationIntent.FirstNameChanged(it)) }
            )
            BirthdayField(
                birthday = state.formattedBirthday,
                error = if (birthdayError == LoyaltyBirthdayFieldError.Underage || birthdayTouched) {
                    birthdayError
                } else {
                    null
                },
                onClick = onOpenDatePicker
            )
            // The sex error appears only after a submit attempt, and only while neither option is
            // chosen.
            SexField(
                sexId = selectedSexId,
                isError = sexTouched && sexInvalid,
                onIntent = onIntent
            )
        }
        // isActive is always true, so the button can always be tapped and invalid input is
        // reported through the touched flags instead.
        Buttons.PrimaryButton(
            text = stringResource(R.string.lp_profile_required_loyalty_registration_send),
            modifier = Modifier.padding(LocalAppDimens.current.largeSpacing),
            isLoading = state.isSaving,
            isActive = true,
            onClick = {
                nameTouched = true
                birthdayTouched = true
                sexTouched = true
                if (nameError == null && birthdayError == null && !sexInvalid) {
                    onIntent(RequiredLoyaltyRegistrationIntent.Submit)
                } else {
                    // On failure the form scrolls to its top rather than to the failing field.
                    coroutineScope.launch { scrollState.animateScrollTo(0) }
                }
            }
        )
    }
}

@Composable
fun LoyaltyRegistrationAppBar() {
    Box(modifier = Modifier.fillMaxWidth()) {
        // The bar's own title is left empty and a centered single-line text is drawn over it in
        // the same Box, so the title spans the full bar width.
        LentaAppBar(
            title = "",
            navigationAction = NavigationAction.Empty,
            showDivider = false
        )
        Texts.BodySemiBold(
            text = stringResource(R.string.lp_profile_required_loyalty_registration_title),
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxWidth()
                .testTag("AppBarTitle"),
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }
}

@Composable
fun LoyaltyRegistrationLoader(modifier: Modifier) {
    // Size and position come from the caller's modifier; the indicator is centered in that box at
    // the button loader size.
    Box(modifier = modifier) {
        CircularProgressIndicator(
            modifier = Modifier
                .size(LocalAppDimens.current.buttonLoaderSize)
                .align(Alignment.Center),
            color = LocalAppColors.current.mainPrimary,
            strokeWidth = LocalAppDimens.current.loaderStrokeWidth
        )
    }
}

@Composable
fun PhoneField(
    phone: String
) {
    Column(
        modifier = Modifier
            .testTag("RequiredLoyaltyRegPhone")
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(top = 14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Texts.FootnoteMedium(
            text = stringResource(R.string.lp_profile_required_loyalty_registration_phone),
            color = LocalAppColors.current.textPrimary
        )
        // The label is always shown; the value line is omitted when the phone is empty.
        if (phone.isNotEmpty()) {
            Texts.BodyMedium(
                text = phone,
                modifier = Modifier.padding(top = 8.dp),
                color = LocalAppColors.current.textSecondary
            )
        }
    }
}

@Composable
fun LoyaltyNameInput(
    modifier: Modifier,
    value: String,
    label: String,
    isError: Boolean,
    lettersHint: String,
    onChange: (String) -> Unit
) {
    // A local TextFieldValue holds the cursor and selection, which the view state's plain String
    // cannot; it starts with the cursor at the end of the text.
    var textFieldValue by remember {
        mutableStateOf(
            TextFieldValue(
                text = value,
                selection = TextRange(value.length)
            )
        )
    }
    // When the model's value differs from the local text, the local field is replaced and the
    // cursor moves to the end.
    LaunchedEffect(value) {
        // When the texts already match, the local value and its selection are kept, so the field's
        // own edits echoed back by the model do not move the cursor.
        if (value != textFieldValue.text) {
            textFieldValue = TextFieldValue(value, selection = TextRange(value.length))
        }
    }

    // Local touched flag, separate from the form's flag; it is set only by losing focus.
    var touched by remember { mutableStateOf(false) }
    var isFocused by remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    val filteredValue = textFieldValue.text
    // Validation uses the local text, so the error follows keystrokes even before the view state
    // echoes them back.
    val fieldError = loyaltyNameFieldError(filteredValue)
    val showError = (touched || isError) && fieldError != null
    // The empty string for the null case is never displayed, because showError is false whenever
    // there is no error.
    val errorText = when (fieldError) {
        LoyaltyNameFieldError.Required -> stringResource(R.string.lp_profile_required_loyalty_registration_name_required)
        LoyaltyNameFieldError.LettersOnly -> lettersHint
        null -> ""
    }

    TextInputs.SingleLineTextInput(
        value = textFieldValue,
        title = label,
        onValueChange = { updated ->
            textFieldValue = updated
            if (updated.text != value) onChange(updated.text)
        },
        error = showError,
        hint = if (showError) errorText else "",
        requester = focusRequester,
        modifier = modifier.onFocusChanged { focusState ->
            // The field counts as touched once it loses focus after having had it
            if (isFocused && !focusState.isFocused) touched = true
            // Stored after the check, so the check compares against the previous focus state.
            isFocused = focusState.isFocused
        }
    )
}

@Composable
fun BirthdayField(
    birthday: String?,
    error: LoyaltyBirthdayFieldError?,
    onClick: () -> Unit
) {
    // Maps each error case to its message; null means no message.
    val errorText = when (error) {
        LoyaltyBirthdayFieldError.Required -> stringResource(R.string.lp_profile_required_loyalty_registration_birthday_required)
        LoyaltyBirthdayFieldError.Underage -> stringResource(R.string.lp_profile_required_loyalty_registration_birthday_underage)
        null -> null
    }
    // isError comes from the error value itself, so a field with an error is marked as erroneous
    // even if its message were empty.
    LoyaltyRegistrationBirthdayField(
        value = birthday,
        error = errorText,
        onClick = onClick,
        isError = error != null,
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(top = LocalAppDimens.current.largeSpacing)
    )
}

@Composable
fun SexField(
    sexId: Int?,
    isError: Boolean,
    onIntent: (RequiredLoyaltyRegistrationIntent) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .padding(top = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Texts.FootnoteMedium(
            text = buildAnnotatedString {
                append(stringResource(R.string.lp_profile_required_loyalty_registration_sex))
                // Only the asterisk gets the red span; the label keeps the color passed to the
                // text.
                withStyle(SpanStyle(color = LocalAppColors.current.accentRed)) {
                    append("*")
                }
            },
            color = LocalAppColors.current.textPrimary
        )
        Row(
            modifier = Modifier.padding(top = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(56.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Female is listed first and sends 2, and male sends 1, matching the ids accepted by
            // Form's check.
            SexOption(
                label = stringResource(R.string.lp_profile_sex_female),
                selected = sexId == 2,
                isError = isError,
                onClick = {
                    onIntent(RequiredLoyaltyRegistrationIntent.SexSelected(2))
                }
            )
            SexOption(
                label = stringResource(R.string.lp_profile_sex_male),
                selected = sexId == 1,
                isError = isError,
                onClick = {
                    onIntent(RequiredLoyaltyRegistrationIntent.SexSelected(1))
                }
            )
        }
    }
}

@Composable
fun SexOption(
    label: String,
    selected: Boolean,
    isError: Boolean,
    onClick: () -> Unit
) {
    // A dedicated interaction source with a null indication gives the row click handling without a
    // ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // Both the row and the radio button call onClick, so a tap on either the label or the button
    // selects the option.
    Row(
        modifier = Modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            role = Role.Button,
            onClick = onClick
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButtons.RadioButton(
            selected = selected,
            onClick = onClick,
            enabled = true,
            color = if (isError) {
                LocalAppColors.current.accentRed
            } else {
                LocalAppColors.current.mainPrimary
            }
        )
        Texts.BodyMedium(
            text = label,
            modifier = Modifier.padding(start = LocalAppDimens.current.mediumSpacing)
        )
    }
}
