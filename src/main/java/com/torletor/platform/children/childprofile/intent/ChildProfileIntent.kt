/*
 * The closed set of events the child profile screen sends. Because it is sealed, a when over it
 * must cover every case or add an else branch.
 */
package com.torletor.platform.children.childprofile.intent

import com.torletor.platform.entity.children.Gender

sealed interface ChildProfileIntent {
    data object ScreenShown : ChildProfileIntent

    data object Back : ChildProfileIntent

    data object Save : ChildProfileIntent

    data object Skip : ChildProfileIntent

    data object DatePickerShow : ChildProfileIntent

    data object DatePickerClosed : ChildProfileIntent

    /**
     * The chosen date arrives as a raw millisecond count, not a date type.
     */
    data class DatePickerChosen(
        val milliseconds: Long
    ) : ChildProfileIntent

    data class NameChanged(
        val text: String
    ) : ChildProfileIntent

    data class GenderSelected(
        val gender: Gender
    ) : ChildProfileIntent
}
