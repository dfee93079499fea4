/*
 * Routes HDE commands to Android navigation. It claims only HdeCommand instances, opens a new
 * HdeFragment with "source" and "url" arguments, or delegates back navigation.
 */
package com.torletor.platform.hde

import androidx.core.os.bundleOf
import com.torletor.platform.hde.api.HdeAndroidNavigation
import com.torletor.platform.hde.hde.android.HdeFragment
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.Navigator

internal class HdeNavigator(private val androidNavigation: HdeAndroidNavigation) : Navigator {

    override fun canExecute(command: Command): Boolean {
        return command is HdeCommand
    }

    override fun execute(command: Command) {
        // The cast assumes canExecute was checked first; any other Command throws
        // ClassCastException here.
        when (command as HdeCommand) {
            is HdeCommand.OpenHde -> {
                val hdeFragment = HdeFragment()
                hdeFragment.arguments = bundleOf(Pair("source", ""), Pair("url", ""))
                androidNavigation.openHde(hdeFragment)
            }
            is HdeCommand.NavigationBack -> androidNavigation.navigationBack()
        }
    }
}
