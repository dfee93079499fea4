/*
 * Sets both the content description and the accessibility role on a semantics receiver in one
 * call.
 */
package com.torletor.platform.catalog.filtersoneclick.ui

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role

public inline fun SemanticsPropertyReceiver.setDescriptionAndRole(string: String, role: Role) {
    contentDescription = string
    // The this qualifier is needed because the role parameter shadows the role property.
    this.role = role
}
