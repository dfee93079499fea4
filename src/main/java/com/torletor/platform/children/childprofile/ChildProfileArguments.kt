/*
 * Holds the values a child profile screen is built from, including whether it adds or edits a
 * child.
 */
package com.torletor.platform.children.childprofile

import com.torletor.platform.children.ChildrenSource

data class ChildProfileArguments(
    val source: ChildrenSource,
    val shouldOpenListAfterAdding: Boolean,
    val childProfileMode: ChildProfileMode,
    val isSkipButtonVisible: Boolean
)
