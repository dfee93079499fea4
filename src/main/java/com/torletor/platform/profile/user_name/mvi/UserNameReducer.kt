/*
 * Turns each user-name effect and the current state into the next state, treating the name and
 * surname fields alike: text edits are cut to length and revalidated, focus changes set whether
 * editing has ended, and Modify and NavigateBack return the state unchanged.
 */
package com.torletor.platform.profile.user_name.mvi

import com.torletor.platform.profile.user_name.NameValidator
import com.torletor.platform.profile.user_name.UserNameState

private const val MAX_LENGTH = 20

internal class UserNameReducer : (UserNameEffect, UserNameState) -> UserNameState {

    override fun invoke(
        effect: UserNameEffect,
        state: UserNameState
    ) = with(state) {
        when (effect) {
            is UserNameEffect.NameChanged -> {
                // Longer input is cut to its first 20 characters, so a 25-character entry keeps
                // 20, and validation runs on the cut text so the stored result matches the stored
                // text.
                val text = effect.text.take(MAX_LENGTH)
                copy(name = name.copy(text = text, validation = NameValidator.validate(text)))
            }

            is UserNameEffect.SurnameChanged -> {
                val text = effect.text.take(MAX_LENGTH)
                copy(surname = surname.copy(text = text, validation = NameValidator.validate(text)))
            }

            is UserNameEffect.NameFocusChanged -> {
                // Losing focus sets isEndEditing to true, and regaining focus sets it back to
                // false.
                copy(name = name.copy(isEndEditing = effect.hasFocus.not()))
            }

            is UserNameEffect.SurnameFocusChanged -> {
                copy(surname = surname.copy(isEndEditing = effect.hasFocus.not()))
            }

            is UserNameEffect.Modify,
            UserNameEffect.NavigateBack -> this

        }
    }
}
