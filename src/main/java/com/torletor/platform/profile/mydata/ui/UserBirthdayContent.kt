/*
 * Shows the profile birthday row and, when no birthday is set, lets the user choose one in a
 * Material date picker hosted by the activity's fragment manager. The picker is built lazily for
 * each birth date, themed from the brand config and limited to dates at least 18 years back. The
 * chosen epoch milliseconds are sent as a ShowBirthday intent. A disposable effect reattaches the
 * callback to a picker the fragment manager restored after recreation, and a tag lookup keeps a
 * second picker from opening.
 */
package com.torletor.platform.profile.mydata.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import com.icemobile.lenta.prod.R
import com.torletor.platform.application.type.brand.ProfileDatePickerTheme
import com.torletor.platform.profile.mydata.intent.MyDataIntent
import com.torletor.platform.profile.mydata.viewstate.MyDataViewState
import com.torletor.uikit.components.CellBodyCenter
import com.torletor.uikit.components.CellBodyEnd
import com.torletor.uikit.components.CellBodyParameters
import com.torletor.uikit.components.CellBodyStart
import com.torletor.uikit.components.Cells
import java.util.Calendar
import com.torletor.platform.application.type.brand.resolveProfileBrandConfig

@Composable
internal fun UserBirthday(
    state: MyDataViewState,
    onIntent: (MyDataIntent) -> Unit,
) {
    val context = LocalContext.current
    // Nothing is drawn while the state has no user.
    val user = state.user ?: return
    val birthDate = user.birthDate
    val applicationType = state.applicationType

    val onDateSelected = remember(onIntent) {
        { selection: Long ->
            onIntent(MyDataIntent.ShowBirthday(selection))
        }
    }
    // The cached picker is rebuilt only when birthDate changes, so its listener reads through this
    // state to reach the newest onIntent.
    val currentOnDateSelected = rememberUpdatedState(onDateSelected)

    val title = stringResource(R.string.lp_profile_birthday)
    // Keyed on birthDate so the preselected day stays current; lazy defers building the picker
    // until the first click.
    val datePicker = remember(birthDate) {
        lazy {
            MaterialDatePicker.Builder.datePicker()
                .setTheme(
                    when (applicationType.resolveProfileBrandConfig().datePickerTheme) {
                        ProfileDatePickerTheme.DEFAULT -> com.google.android.material.R.style.ThemeOverlay_MaterialComponents_MaterialCalendar
                        ProfileDatePickerTheme.LENTA -> R.style.LpProfileLentaDatePicker
                        ProfileDatePickerTheme.MONETKA -> R.style.LpProfileMonetkaDatePicker
                        ProfileDatePickerTheme.UTKONOS -> R.style.LpProfileUtkonosDatePicker
                    }
                )
                .setTitleText(title)
                .setSelection(birthDate?.time)
                // Only dates at least 18 years in the past can be picked
                .setCalendarConstraints(
                    CalendarConstraints.Builder()
                        .setValidator(
                            DateValidatorPointBackward.before(
                                Calendar.getInstance()
                                    .apply { add(Calendar.YEAR, -18) }
                                    .timeInMillis
                            )
                        )
                        .setEnd(
                            Calendar.getInstance()
                                .apply { add(Calendar.YEAR, -18) }
                                .timeInMillis
                        )
                        .build()
                )
                .setPositiveButtonText(R.string.lp_profile_ready)
                .build()
                .apply {
                    // This listener is attached only to pickers built here; a picker the system
                    // recreates is handled by the effect below.
                    addOnPositiveButtonClickListener {
                        currentOnDateSelected.value(it)
                    }
                }
        }
    }

    // Null when the context is not an AppCompatActivity; then clicks do nothing and no restored
    // picker is looked up.
    val fragmentManager = (context as? AppCompatActivity)?.supportFragmentManager

    // A picker restored by the fragment manager after recreation gets its selection listener here.
    DisposableEffect(fragmentManager) {
        // The generic type is erased at runtime, so only the class is checked; a fragment of
        // another class under this tag yields null.
        @Suppress("UNCHECKED_CAST")
        val restored = fragmentManager?.findFragmentByTag("my_data_date_picker_fragment") as? MaterialDatePicker<Long>
        val listener = MaterialPickerOnPositiveButtonClickListener<Long> { currentOnDateSelected.value(it) }
        restored?.addOnPositiveButtonClickListener(listener)
        // Removing the listener on dispose, or when fragmentManager changes, keeps callbacks from
        // stacking on a picker that outlives this composition.
        onDispose { restored?.removeOnPositiveButtonClickListener(listener) }
    }

    val onClick = remember(fragmentManager, datePicker) {
        {
            // After state is saved, a fragment transaction would throw, so the click is ignored.
            if (fragmentManager != null && !fragmentManager.isStateSaved) {
                // A picker already under this tag, such as one opened by a quick double tap,
                // blocks a second one.
                if (fragmentManager.findFragmentByTag("my_data_date_picker_fragment") == null) {
                    try {
                        datePicker.value.show(fragmentManager, "my_data_date_picker_fragment")
                    } catch (e: IllegalStateException) {
                        // The picker could not be shown in the current fragment state
                    }
                }
            }
        }
    }

    // The branch uses the birthday string, not birthDate: null and "" both count as missing. Only
    // the missing case offers the add action; a set birthday shows its presentation text, or blank
    // if that is null.
    when (user.birthday.isNullOrEmpty()) {
        false -> Cells.Cell(
            CellBodyParameters(
                CellBodyStart.Empty,
                CellBodyCenter.Title(
                    title = title
                ),
                CellBodyEnd.Text(
                    text = state.birthdayPresentation.orEmpty()
                ),
                true
            )
        )

        true -> Cells.Cell(
            CellBodyParameters(
                CellBodyStart.Empty,
                CellBodyCenter.Subtitled.TitleWithSubtitle(
                    title = title,
                    subtitle = stringResource(R.string.lp_profile_not_specified)
                ),
                CellBodyEnd.ActionText(
                    text = stringResource(R.string.lp_profile_add),
                    testTag = "birthDay",
                    onClick = onClick
                ),
                true
            )
        )
    }
}
