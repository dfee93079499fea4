/*
 * Defines the feature's navigation commands: going back, dismissing the sheet, or opening the
 * screen with its arguments.
 */
package com.torletor.platform.forgottenitems

import com.torletor.platform.navigation.Command

sealed interface ForgottenItemsCommand : Command {
    data object Back : ForgottenItemsCommand
    data object DismissSheet : ForgottenItemsCommand
    data class Open(val arguments: ForgottenItemsArguments) : ForgottenItemsCommand
}
