/*
 * Effects of the user-name screen: text and focus changes for both fields, a Modify request whose
 * values may be null, and NavigateBack.
 */
package com.torletor.platform.profile.user_name.mvi

sealed class UserNameEffect {
    data class NameChanged(val text: String) : UserNameEffect()
    data class NameFocusChanged(val hasFocus: Boolean) : UserNameEffect()
    data class SurnameChanged(val text: String) : UserNameEffect()
    data class SurnameFocusChanged(val hasFocus: Boolean) : UserNameEffect()
    object NavigateBack : UserNameEffect()
    data class Modify(val name: String?, val surname: String?) : UserNameEffect()
}
