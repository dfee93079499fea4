/*
 * Holds the current screen values: the name, an optional birthdate, the gender and a loading flag.
 */
package com.torletor.kmp.children.childprofile.mvi

import com.torletor.kmp.children.data.Gender

data class ChildProfileState(
    val name: String,
    val birthdate: String?,
    val gender: Gender,
    val isLoading: Boolean,
)
