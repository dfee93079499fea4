/*
 * Builds the accessibility semantics for one feedback checkbox, so screen readers announce the
 * option title, treat the row as a checkbox and report its checked state; it is applied as a
 * semantics block on each option row.
 */
package com.torletor.platform.rate.rateorder.ui

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import com.torletor.platform.rate.rateorder.viewstate.RateOrderViewState

private class CheckboxSemantics(
    private val checkbox: RateOrderViewState.CheckboxViewState
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // The label is the option's title, so rows with no visible text still get a spoken name.
        semantics.contentDescription = checkbox.feedbackOption.title
        semantics.role = Role.Checkbox
        // Selected mirrors isChecked, so it changes only when a new view state with a new checkbox
        // is passed in.
        semantics.selected = checkbox.isChecked
    }
}
