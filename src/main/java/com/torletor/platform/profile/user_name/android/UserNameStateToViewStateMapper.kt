/*
 * Turns domain state into view state for the screen. Texts are copied, saving is enabled only when
 * both fields validate as SUCCESS, and each field's validation becomes an optional error string
 * from resources.
 */
package com.torletor.platform.profile.user_name.android

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.platform.profile.user_name.UserNameState

internal class UserNameStateToViewStateMapper(
    private val context: Context
) : (UserNameState) -> UserNameViewState {

    override fun invoke(
        state: UserNameState
    ): UserNameViewState {
        return UserNameViewState(
            appBarText = state.appBarName,
            name = state.name.text,
            surname = state.surname.text,
            isSaveEnabled = state.name.validation == UserNameState.NameValidation.SUCCESS &&
                state.surname.validation == UserNameState.NameValidation.SUCCESS,
            nameError = state.name.visibleError(),
            surnameError = state.surname.visibleError()
        )
    }

    private fun UserNameState.NameField.visibleError(): String? {
        // EMPTY never shows a message, disallowed characters always do, and TOO_SHORT waits for
        // isEndEditing; for example, typing "А" shows nothing until editing ends, then the length
        // error appears.
        val errorString: Int? = when (validation) {
            UserNameState.NameValidation.EMPTY -> {
                null
            }

            UserNameState.NameValidation.INVALID_CHARACTERS -> {
                R.string.lp_profile_user_name_illegal_error
            }

            UserNameState.NameValidation.TOO_SHORT -> {
                if (isEndEditing) {
                    R.string.lp_profile_reg_name_validation_length_error
                } else {
                    null
                }
            }

            UserNameState.NameValidation.SUCCESS -> {
                null
            }
        }
        return errorString?.let { context.getString(it) }
    }
}
