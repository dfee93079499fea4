/*
 * Provides a no-argument action that hides the keyboard and then shows a Material date picker
 * dialog. Focus is cleared and the keyboard hidden first. The dialog is shown only when a fragment
 * manager exists, its state is not yet saved, and no fragment already holds the tag.
 */
package com.torletor.platform.profile.requiredloyaltyregistration.ui

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.MaterialDatePicker

internal class ShowDatePickerAction(
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val fragmentManager: FragmentManager?,
    private val datePicker: MaterialDatePicker<*>
) : Function0<Unit> {
    override fun invoke() {
        hideKeyboardInternal()
        showDatePickerDialogInternal()
    }

    private fun hideKeyboardInternal() {
        focusManager.clearFocus(force = false)
        keyboardController?.hide()
    }

    private fun showDatePickerDialogInternal() {
        fragmentManager?.let { manager ->
            if (isDialogCanBeShown(manager)) {
                try {
                    // An IllegalStateException from show is swallowed, so the tap then does
                    // nothing.
                    datePicker.show(manager, FRAGMENT_TAG)
                } catch (e: IllegalStateException) {
                    // no-op
                }
            }
        }
    }

    /**
     * The tag lookup stops repeated taps from adding a second picker, and the isStateSaved check
     * stops a show after state has been saved.
     */
    private fun isDialogCanBeShown(manager: FragmentManager): Boolean {
        return !manager.isStateSaved &&
            manager.findFragmentByTag(FRAGMENT_TAG) == null
    }

    private companion object {
        const val FRAGMENT_TAG = "required_loyalty_registration_date_picker"
    }
}
