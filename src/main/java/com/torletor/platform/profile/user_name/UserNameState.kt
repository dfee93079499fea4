package com.torletor.platform.profile.user_name

import com.torletor.platform.entity.user.User

data class UserNameState(
    val appBarName: String?,
    val user: User?,
    val name: NameField,
    val surname: NameField,
) {
    data class NameField(
        val text: String,
        val validation: NameValidation,
        val isEndEditing: Boolean,
    )

    enum class NameValidation { EMPTY, INVALID_CHARACTERS, TOO_SHORT, SUCCESS }
}
