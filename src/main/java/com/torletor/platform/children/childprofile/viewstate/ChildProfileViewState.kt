/*
 * Describes everything the child profile screen draws, as plain data. Each section is a sealed
 * interface whose variants separate an editable control from read-only text, so the UI renders by
 * matching on the variant.
 */
package com.torletor.platform.children.childprofile.viewstate

import com.torletor.platform.entity.children.Gender as ChildGender
import kotlinx.collections.immutable.ImmutableList

data class ChildProfileViewState(
    val screenTitle: String,
    val isSkipButtonVisible: Boolean,
    val name: Name,
    val birthdate: Birthdate,
    val gender: Gender,
    val saveButton: SaveButton?,
    val isContentBlocked: Boolean,
) {

    sealed interface Name {
        /**
         * NameViewStateMapper never passes this flag, so every input it builds requests focus.
         */
        data class TextInput(val text: String, val shouldRequestFocus: Boolean = true) : Name
        data class FixedText(val text: String) : Name
    }

    sealed interface Birthdate {
        /**
         * selectionUtcMillis holds epoch milliseconds at UTC midnight of the chosen day.
         * selectedDate holds the same day as display text.
         */
        data class WithPicker(
            val subtitle: String?,
            val selectedDate: String?,
            val selectionUtcMillis: Long?
        ) : Birthdate

        data class FixedText(val text: String) : Birthdate
    }

    sealed interface Gender {
        data class RadioButtons(val list: ImmutableList<RadioButton>) : Gender {
            data class RadioButton(val text: String, val isSelected: Boolean, val gender: ChildGender)
        }

        data class FixedText(val text: String) : Gender
    }

    data class SaveButton(val isEnabled: Boolean, val isLoading: Boolean)
}
