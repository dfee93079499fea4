/*
 * Turns start page commands into calls on StartPageAndroidNavigation: canExecute accepts only
 * StartPageCommand, and execute maps each case to one navigation call. Opening the main page
 * builds a HomeFragment whose bundle holds a HomePageParcelable under the key "arguments".
 */
package com.torletor.platform.startpage

import androidx.core.os.bundleOf
import com.torletor.platform.main.home.HomeFragment
import com.torletor.platform.main.home.HomePageParcelable
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.Navigator
import com.torletor.platform.startpage.api.StartPageAndroidNavigation

class StartPageNavigator(
    private val startPageNavigation: StartPageAndroidNavigation
) : Navigator {

    override fun canExecute(command: Command): Boolean =
        command is StartPageCommand

    override fun execute(command: Command) {
        // The cast throws for any other command, so execute must only be called after canExecute
        // has returned true.
        when (val startPageCommand = command as StartPageCommand) {
            StartPageCommand.Back -> startPageNavigation.back()
            StartPageCommand.OpenGame -> startPageNavigation.navigateToGame()
            StartPageCommand.OpenStartPage -> startPageNavigation.navigateToStartPage()
            is StartPageCommand.OpenMainPage -> {
                startPageNavigation.navigateToMainPage(
                    HomeFragment().apply {
                        // The parcelable's third field is passed as null, while the source and
                        // flags come straight from the command.
                        arguments = bundleOf(
                            "arguments" to HomePageParcelable(
                                startPageCommand.source,
                                startPageCommand.initialFlags,
                                null,
                            )
                        )
                    }
                )
            }
            StartPageCommand.OpenSupport -> startPageNavigation.navigateToSupport()
        }
    }
}
