/*
 * Pure reducer that turns each child-profile effect into a copy of the state. Form edits replace
 * name, gender or birthdate, and the save lifecycle sets and clears the loading flag. Picker
 * visibility, navigation and analytics effects return the state unchanged.
 */
package com.torletor.kmp.children.childprofile.reducer

import com.torletor.kmp.children.childprofile.mvi.ChildProfileEffect
import com.torletor.kmp.children.childprofile.mvi.ChildProfileState
import kotlin.time.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

val ChildProfileReducer: (ChildProfileEffect, ChildProfileState) -> ChildProfileState = { effect, state ->
    when (effect) {
        is ChildProfileEffect.Name.Changed -> {
            state.copy(name = effect.text)
        }
        is ChildProfileEffect.Gender.Selected -> {
            state.copy(gender = effect.gender)
        }
        is ChildProfileEffect.DatePicker.Chosen -> {
            // Epoch milliseconds are read in UTC, not the device zone, so 0 gives 1970-01-01
            // everywhere, whereas a zone west of UTC would give 1969-12-31.
            val date = Instant.fromEpochMilliseconds(effect.milliseconds)
                .toLocalDateTime(TimeZone.UTC)
                .date
            // LocalDate.toString yields ISO yyyy-MM-dd, so birthdate holds a date string with no
            // time part.
            state.copy(birthdate = date.toString())
        }
        ChildProfileEffect.Save.Start -> {
            state.copy(isLoading = true)
        }
        ChildProfileEffect.Save.Success -> {
            state.copy(isLoading = false)
        }
        is ChildProfileEffect.Save.Error -> {
            // The error payload is dropped here; only the loading flag is reset, the same as on
            // success.
            state.copy(isLoading = false)
        }
        ChildProfileEffect.DatePicker.Show -> {
            state
        }
        ChildProfileEffect.DatePicker.Closed -> {
            state
        }
        is ChildProfileEffect.Navigation -> {
            state
        }
        is ChildProfileEffect.Analytics -> {
            state
        }
    }
}
