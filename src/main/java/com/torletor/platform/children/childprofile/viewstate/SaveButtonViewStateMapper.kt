/*
 * Decides whether a save button exists and whether it is enabled, using null for no button. The
 * loading flag is copied straight from the state.
 */
package com.torletor.platform.children.childprofile.viewstate

import com.torletor.kmp.children.childprofile.mvi.ChildProfileState
import com.torletor.kmp.children.data.Gender
import com.torletor.platform.children.childprofile.ChildProfileArguments
import com.torletor.platform.children.childprofile.ChildProfileMode
import com.torletor.platform.entity.children.Gender as ChildGender

internal class SaveButtonViewStateMapper(private val arguments: ChildProfileArguments) :
    (ChildProfileState) -> ChildProfileViewState.SaveButton? {

    override fun invoke(state: ChildProfileState): ChildProfileViewState.SaveButton? {
        val gender = state.gender
        // In Edit mode with a known gender the result is null, so no button is shown. With an
        // unknown gender, saving is enabled once a gender is picked.
        val isSaveEnabled = when (val mode = arguments.childProfileMode) {
            is ChildProfileMode.Edit -> if (mode.gender != ChildGender.NOT_SPECIFIED) {
                null
            } else {
                gender != Gender.NOT_SPECIFIED
            }

            is ChildProfileMode.AddNew -> {
                // Length counts every character without trimming. So "Al" with a birthdate and a
                // picked gender enables saving, while "A" leaves it disabled.
                state.name.length >= 2 &&
                        state.birthdate != null &&
                        gender != Gender.NOT_SPECIFIED
            }
        }
        return isSaveEnabled?.let { isEnabled ->
            ChildProfileViewState.SaveButton(
                isEnabled = isEnabled,
                isLoading = state.isLoading
            )
        }
    }
}
