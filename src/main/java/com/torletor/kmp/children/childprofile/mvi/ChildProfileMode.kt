/*
 * Distinguishes adding a new child from editing an existing one, which carries the child's server
 * id and current values.
 */
package com.torletor.kmp.children.childprofile.mvi

import com.torletor.kmp.children.data.Gender

sealed interface ChildProfileMode {
    data object AddNew : ChildProfileMode

    data class Edit(
        val serverId: String,
        val gender: Gender,
        val birthdate: String?,
        val name: String
    ) : ChildProfileMode
}
