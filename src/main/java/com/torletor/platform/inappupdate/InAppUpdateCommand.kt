/*
 * Lists the navigation commands of the update feature. InAppUpdateNavigator claims every one of
 * them and maps each to a screen, a store launch or a back step.
 */
package com.torletor.platform.inappupdate

import com.torletor.platform.navigation.Command

sealed interface InAppUpdateCommand : Command {
    data class OpenStoreUseUrl(val url: String) : InAppUpdateCommand

    data object OpenStoreUseHardFlow : InAppUpdateCommand

    data class OpenInAppUpdate(val text: String? = null) : InAppUpdateCommand

    data class OpenUpdateApplication(val arguments: UpdateApplicationArguments) : InAppUpdateCommand

    data object Back : InAppUpdateCommand
}
