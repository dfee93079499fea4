package com.torletor.platform.goals.goaltasks.ui;

import android.content.DialogInterface;

import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.icemobile.lenta.prod.R;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A function that creates a [MaterialDatePicker] configured for selecting a birth date. The picker
 * is limited to dates at least 6574 days (about 18 years) before now, as determined by the system clock.
 */
public final class BirthDatePickerFactory implements Function0<MaterialDatePicker<Long>> {
  private final Function0<Unit> onDismiss;

  private final Function1<? super Long, Unit> onDateSelected;

  private final String titleText;

  public BirthDatePickerFactory(String titleText, Function1<? super Long, Unit> onDateSelected, Function0<Unit> onDismiss) {
    this.titleText = titleText;
    this.onDateSelected = onDateSelected;
    this.onDismiss = onDismiss;
  }

  /**
   * Each call builds a new picker. The callbacks are copied into locals so that the listeners
   * capture them directly.
   */
  @Override
  public MaterialDatePicker<Long> invoke() {
    final Function0<Unit> onDismiss = this.onDismiss;
    final Function1<? super Long, Unit> onDateSelected = this.onDateSelected;
    MaterialDatePicker.Builder<Long> dateRangePicker = MaterialDatePicker.Builder.datePicker()
        .setTheme(R.style.LpCoreUikitLentaDatePicker)
        .setTitleText(titleText)
        .setSelection(null);
    CalendarConstraints.Builder constraints = new CalendarConstraints.Builder();
    // Set the latest date that can be selected to 6574 days (about 18 years) ago
    constraints.setEnd(Calendar.getInstance().getTimeInMillis() - 567993600000L);

    dateRangePicker.setCalendarConstraints(constraints.build());
    dateRangePicker.setPositiveButtonText(R.string.lp_core_uikit_ready);
    // The picker opens in text entry mode rather than on the calendar view.
    dateRangePicker.setInputMode(MaterialDatePicker.INPUT_MODE_TEXT);

    MaterialDatePicker<Long> datePicker = dateRangePicker.build();

    // Add listener for date selected
    datePicker.addOnPositiveButtonClickListener(new MaterialPickerOnPositiveButtonClickListener<Long>() {
      @Override
      public void onPositiveButtonClick(Long selection) {
        // The selection is passed on exactly as the picker delivers it.
        onDateSelected.invoke(selection);
      }
    });

    // Add listener for dismissal
    datePicker.addOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {
        onDismiss.invoke();
      }
    });

    return datePicker;
  }
}
