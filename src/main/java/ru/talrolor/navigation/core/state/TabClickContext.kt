/*
 * Carries tab-click data: a clear flag, a follow-up platform Command list, a promocode, a source
 * and a user-input flag.
 */
package ru.talrolor.navigation.core.state

import com.torletor.platform.navigation.Command

data class TabClickContext private constructor(
    val clearTab: Boolean,
    val continueNavigationCommand: List<Command>,
    val promocode: String?,
    val source: String?,
    val fromUserInput: Boolean
) {
    /**
     * Public entry point with promocode first; it forwards the same values in the private
     * constructor's field order.
     */
    constructor(
        promocode: String?,
        source: String?,
        continueNavigationCommand: List<Command>,
        clearTab: Boolean,
        fromUserInput: Boolean
    ) : this(
        clearTab,
        continueNavigationCommand,
        promocode,
        source,
        fromUserInput
    )
}
