/*
 * Same fields as TabClickContext, but every one has a default, so callers set only what they need.
 */
package ru.talrolor.navigation.core.state

import com.torletor.platform.navigation.Command

data class TabSelectionOptions(
    val clearTab: Boolean = false,
    val continueNavigationCommand: List<Command> = emptyList(),
    val promocode: String? = null,
    val source: String? = null,
    val fromUserInput: Boolean = false
)
