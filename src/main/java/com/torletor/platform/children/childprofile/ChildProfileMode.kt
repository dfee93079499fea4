/*
 * Tells the profile screen whether it adds a child or edits one; Edit holds the child's server id
 * and details, with an optional birthdate.
 */
package com.torletor.platform.children.childprofile

import com.torletor.platform.entity.children.Gender
import java.time.LocalDate

sealed class ChildProfileMode {
    data object AddNew : ChildProfileMode()
    data class Edit(
        val serverId: String,
        val gender: Gender,
        val birthdate: LocalDate?,
        val name: String
    ) : ChildProfileMode()
}
