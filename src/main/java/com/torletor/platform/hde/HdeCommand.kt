/*
 * Navigation commands for opening the HDE screen and going back from it.
 */
package com.torletor.platform.hde

import com.torletor.platform.navigation.Command

sealed class HdeCommand : Command {
    object OpenHde : HdeCommand()
    object NavigationBack : HdeCommand()
}
