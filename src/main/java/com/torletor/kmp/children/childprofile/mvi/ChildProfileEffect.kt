/*
 * Lists the effects the child profile store accepts, grouped by the part of the screen they
 * concern: name, date picker, gender, saving, navigation and analytics.
 */
package com.torletor.kmp.children.childprofile.mvi

import com.torletor.kmp.children.data.ChildrenError

sealed interface ChildProfileEffect {

    /**
     * Unlike DatePicker, Navigation and Analytics, this group does not extend ChildProfileEffect
     * itself; only its members do, as with Gender and Save.
     */
    sealed interface Name {
        data class Changed(val text: String) : ChildProfileEffect
    }

    sealed interface DatePicker : ChildProfileEffect {
        data object Show : DatePicker
        data object Closed : DatePicker
        /**
         * The chosen date arrives as a millisecond count, while the state holds the birthdate as a
         * nullable string.
         */
        data class Chosen(val milliseconds: Long) : DatePicker
    }

    sealed interface Gender {
        data class Selected(val gender: com.torletor.kmp.children.data.Gender) : ChildProfileEffect
    }

    sealed interface Save {
        data object Start : ChildProfileEffect
        data object Success : ChildProfileEffect
        data class Error(val error: ChildrenError) : ChildProfileEffect
    }

    sealed interface Navigation : ChildProfileEffect {
        data object MyChildren : Navigation
        data object Skip : Navigation
        data class Back(val byClick: Boolean) : Navigation
    }

    sealed interface Analytics : ChildProfileEffect {
        data object ScreenShown : Analytics
        data object SkipPressed : Analytics
        /**
         * Carries whether a gender was chosen when save was pressed.
         */
        data class SavePressed(val isGenderSelected: Boolean) : Analytics
        data object SaveSuccess : Analytics
        data class SaveError(val statusCode: String, val errorText: String) : Analytics
        data object Close : Analytics
    }
}
