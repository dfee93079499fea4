/*
 * Renders the child profile form, with name, birthdate and gender sections, and turns user actions
 * into ChildProfileIntent values for the view model. The stateful overload collects the view
 * model's state and hooks up back presses and the resumed lifecycle. It also builds a Material
 * date picker from the current birthdate selection, then hands everything to the stateless
 * overload. That overload lays out the app bar with an optional skip action, a scrollable column
 * of form sections, and a save button pinned to the bottom. The save button reports its measured
 * height through a shared MutableState that a trailing spacer reads, so the last section can
 * scroll clear of the button.
 */
package com.torletor.platform.children.childprofile.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CalendarConstraints.DateValidator
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.icemobile.lenta.prod.R
import com.lansatec.core.ui.components.DefaultApplicationBackground
import com.lansatec.core.ui.components.LentaAppBar
import com.lansatec.core.ui.components.NavigationAction
import com.torletor.platform.children.childprofile.ChildProfileViewModel
import com.torletor.platform.children.childprofile.intent.ChildProfileIntent
import com.torletor.platform.children.childprofile.viewstate.ChildProfileViewState
import com.torletor.platform.helpers.MSK_ZONE
import com.torletor.platform.view.state.LifecycleState
import com.torletor.platform.view.state.android.LifecycleFixedBackHandler
import com.torletor.platform.view.state.android.LifecycleObserver
import com.torletor.uikit.LocalAppColors
import com.torletor.uikit.LocalAppDimens
import com.torletor.uikit.UIKitTheme
import com.torletor.uikit.components.Buttons
import com.torletor.uikit.components.Overlay
import com.torletor.uikit.components.Texts
import com.torletor.uikit.extensions.clickableWithoutIndication
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import kotlinx.coroutines.launch

/**
 * Stateful entry point that recomposes whenever the view model's stateFlow emits.
 */
@Composable
fun ChildProfileScreenContent(
    viewModel: ChildProfileViewModel,
) {
    val state by viewModel.stateFlow.collectAsState()

    val coroutineScope = rememberCoroutineScope()

    // Back is sent from a coroutine launched in the composition scope. Keying remember on the
    // scope and view model reuses one lambda instance across recompositions, so the back handler
    // does not receive a new callback each time.
    val onBack: () -> Unit = remember(coroutineScope, viewModel) {
        {
            coroutineScope.launch { viewModel.accept(ChildProfileIntent.Back) }
        }
    }

    LifecycleFixedBackHandler(onBack = onBack)

    // Only RESUMED produces an intent, so ScreenShown is sent every time the screen returns to the
    // foreground, not just the first time. All other lifecycle states are ignored.
    val onLifecycleChanged: (LifecycleState) -> Unit = remember(viewModel) {
        { lifecycleState ->
            when (lifecycleState) {
                LifecycleState.RESUMED -> viewModel.accept(ChildProfileIntent.ScreenShown)
                else -> Unit
            }
        }
    }
    LifecycleObserver(onLifecycleChanged)

    // Remembered without keys, so every child and callback below reuses the same lambda, bound to
    // the view model from the first composition.
    val onIntent: (ChildProfileIntent) -> Unit = remember {
        { intent: ChildProfileIntent ->
            viewModel.accept(intent)
        }
    }

    val birthdate = state.birthdate
    // An initial selection exists only when birthdate is the WithPicker variant. For any other
    // variant selectionDateMillis is null and the picker opens with no day preselected.
    val birthdateWithPicker = birthdate as? ChildProfileViewState.Birthdate.WithPicker
    val selectionDateMillis = birthdateWithPicker?.selectionUtcMillis

    val onDateSelected: (Long) -> Unit = remember {
        { timeInMills: Long ->
            onIntent(
                ChildProfileIntent.DatePickerChosen(milliseconds = timeInMills)
            )
        }
    }

    val onDismissed: () -> Unit = remember { { onIntent(ChildProfileIntent.DatePickerClosed) } }

    val selectBirthDayText = stringResource(R.string.children_select_birthday)
    // Keyed on the selection and the title text, so a new dialog instance is built when either
    // changes. Otherwise the same picker object is reused for every show.
    val datePicker: MaterialDatePicker<Long> = remember(selectionDateMillis, selectBirthDayText) {
        MaterialDatePicker.Builder
            .datePicker()
            .setTheme(R.style.LpCoreUikitLentaDatePicker)
            .setInputMode(MaterialDatePicker.INPUT_MODE_TEXT)
            .setTitleText(selectBirthDayText)
            .setSelection(selectionDateMillis)
            .setCalendarConstraints(
                run {
                    // Selectable range: from the day after 14 years ago up to now
                    val end = MSK_ZONE.let {
                        // Lower bound: take today, go back 14 years, then forward one day, and
                        // convert the start of that day to epoch millis. A child born exactly 14
                        // years ago today falls outside the range, while one born a day later is
                        // the earliest allowed.
                        LocalDate.now()
                            .minusYears(14)
                            .plusDays(1)
                            .toEpochMilli(it)
                    }
                    // The upper bound is the current instant, not the start of today.
                    val start = System.currentTimeMillis()
                    // The forward validator enables days on or after the lower bound, and the
                    // backward validator enables days before the current instant. allOf requires
                    // both, so only days inside the window can be picked.
                    val validators = listOf<DateValidator>(
                        DateValidatorPointForward.from(end),
                        DateValidatorPointBackward.before(start)
                    )
                    val composedValidation = CompositeDateValidator.allOf(validators)
                    // setStart and setEnd limit the months the calendar can page through to the
                    // same window the validators enforce.
                    CalendarConstraints.Builder().apply {
                        setStart(end)
                        setEnd(start)
                        setValidator(composedValidation)
                    }.build()
                }
            )
            .setPositiveButtonText(R.string.children_end)
            .setNegativeButtonText(R.string.children_cancel)
            .build()
            .apply {
                // A positive click passes the selected millis to DatePickerChosen. Cancelling the
                // dialog and pressing the negative button both send DatePickerClosed.
                addOnPositiveButtonClickListener(onDateSelected)
                addOnCancelListener {
                    onDismissed()
                }
                addOnNegativeButtonClickListener {
                    onDismissed()
                }
            }
    }
    // If the context is not a FragmentActivity, fm is null and the picker is never shown, although
    // DatePickerShow is still sent.
    val activity = LocalContext.current as? FragmentActivity
    val fm = activity?.supportFragmentManager

    val onShowPicker: () -> Unit = remember(fm, datePicker) {
        {
            onIntent(ChildProfileIntent.DatePickerShow)
            // The picker is skipped once the fragment manager has saved its state, because a show
            // transaction would fail then. The tag lookup stops repeated taps from stacking a
            // second dialog. Any IllegalStateException that show still throws is swallowed.
            if (fm != null && fm.isStateSaved.not()) {
                val tag = "child_profile_date_picker_fragment"
                var showedFragment: Fragment? = fm.findFragmentByTag(tag)
                if (showedFragment == null) {
                    try {
                        datePicker.show(fm, tag)
                    } catch (_: IllegalStateException) {
                        // ignore
                    }
                }
            }
        }
    }

    ChildProfileScreenContent(
        state = state,
        onIntent = onIntent,
        onShowPicker = onShowPicker,
    )
}

/**
 * Converts the start of this date's day to epoch millis at the UTC offset, the form
 * MaterialDatePicker uses for calendar days.
 */
private fun LocalDate.toEpochMilli(zoneId: ZoneId): Long {
    return atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli()
}

/**
 * Stateless layout driven entirely by state, with every user action forwarded through onIntent or
 * onShowPicker.
 */
@Composable
fun ChildProfileScreenContent(
    state: ChildProfileViewState,
    onIntent: (ChildProfileIntent) -> Unit,
    onShowPicker: () -> Unit,
) {
    UIKitTheme(false) {
        DefaultApplicationBackground {
            Box {
                Column(
                    modifier = Modifier.fillMaxSize()
                ) {
                    // The app bar's back arrow sends the same Back intent as the system back
                    // handler. The skip action appears only while isSkipButtonVisible is true.
                    LentaAppBar(
                        title = state.screenTitle,
                        navigationAction = NavigationAction.Back(
                            remember(onIntent) {
                                {
                                    onIntent(ChildProfileIntent.Back)
                                }
                            }
                        ),
                        actions = {
                            if (state.isSkipButtonVisible) {
                                SkipButton(onIntent)
                            }
                        },
                    )

                    CommonContent(
                        state = state,
                        onIntent = onIntent,
                        onShowPicker = onShowPicker,
                    )
                }
            }
        }
    }
}

/**
 * Draws the save button at the bottom of the enclosing Box and writes its measured height into
 * state, converted from pixels to dp. For example, 150 px at density 3.0 becomes 50.dp.
 * onSizeChanged comes before the padding modifiers, so the measured height includes the top and
 * bottom spacing.
 */
@Composable
fun BoxScope.SaveButtonContent(
    button: ChildProfileViewState.SaveButton?,
    state: MutableState<Dp>,
    onIntent: (ChildProfileIntent) -> Unit,
) {
    if (button != null) {
        val density = LocalDensity.current
        Buttons.PrimaryButton(
            text = stringResource(R.string.children_save),
            isActive = button.isEnabled,
            isLoading = button.isLoading,
            onClick = remember(onIntent) {
                {
                    onIntent(ChildProfileIntent.Save)
                }
            },
            modifier = Modifier.
            align(Alignment.BottomCenter)
                .wrapContentHeight()
                .fillMaxWidth()
                .onSizeChanged(
                    remember(state, density) {
                        {
                            state.value = with(density) { it.height.toDp() }
                        }
                    }
                )
                .padding(
                    horizontal = LocalAppDimens.current.largeSpacing,
                )
                .padding(
                    top = LocalAppDimens.current.largeSpacing,
                    bottom = LocalAppDimens.current.mediumSpacing,
                )
        )
    } else {
        // With no button, the height is reset to zero so the trailing spacer collapses.
        state.value = 0.dp
    }
}

// Reserves room at the end of the scrollable content for the save button
@Composable
fun BottomSpacer(
    state: MutableState<Dp>,
) {
    // Reading state.value here subscribes the spacer to the heights that SaveButtonContent writes,
    // so it resizes after each measurement of the button.
    Spacer(
        modifier = Modifier.height(state.value)
    )
}

/**
 * The Box stacks the scrollable form, the save button and the optional overlay in that order, so
 * each later child draws over the earlier ones.
 */
@Composable
fun CommonContent(
    state: ChildProfileViewState,
    onIntent: (ChildProfileIntent) -> Unit,
    onShowPicker: () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Shared between BottomSpacer, which reads it, and SaveButtonContent, which writes it. It
        // is remembered across recompositions and stays at 0.dp until the button is first
        // measured.
        val bottomSpacerHeightState: MutableState<Dp> = remember { mutableStateOf(0.dp) }

        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(LocalAppDimens.current.largeSpacing))

            NameContent(
                state = state.name,
                onIntent = onIntent,
            )

            BirthdateContent(
                state = state.birthdate,
                onShowPicker = onShowPicker,
            )

            GenderContent(
                state = state.gender,
                onIntent = onIntent,
            )

            BottomSpacer(bottomSpacerHeightState)
        }

        // Placed outside the scrolling Column, so the button stays fixed at the bottom while the
        // form scrolls beneath it.
        SaveButtonContent(
            button = state.saveButton,
            state = bottomSpacerHeightState,
            onIntent = onIntent,
        )

        // When content is blocked, the overlay is drawn last, on top of both the form and the save
        // button, with a no-op callback.
        if (state.isContentBlocked) {
            Overlay(0f, false, remember { {} })
        }
    }
}

/**
 * Text action in the app bar that sends Skip when tapped, with no ripple indication.
 */
@Composable
fun SkipButton(
    onIntent: (ChildProfileIntent) -> Unit,
) {
    Texts.Footnote1SemiBold(
        modifier = Modifier
            .padding(horizontal = LocalAppDimens.current.largeSpacing)
            .clickableWithoutIndication(
                remember(onIntent) {
                    {
                        onIntent(ChildProfileIntent.Skip)
                    }
                }
            ),
        text = stringResource(R.string.children_skip),
        color = LocalAppColors.current.mainPrimary,
    )
}
