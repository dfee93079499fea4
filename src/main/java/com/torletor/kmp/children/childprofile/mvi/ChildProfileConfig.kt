/*
 * Holds the fixed options a child profile screen is set up with.
 */
package com.torletor.kmp.children.childprofile.mvi

data class ChildProfileConfig(
    val isSkipButtonVisible: Boolean,
    val shouldOpenListAfterAdding: Boolean,
    val mode: ChildProfileMode,
)
