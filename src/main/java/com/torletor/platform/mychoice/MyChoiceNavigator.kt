/*
 * Routes My Choice navigation commands. canExecute accepts only MyChoiceCommand, and execute
 * builds a MyChoiceFragment from the command's arguments and hands it to the Android navigation.
 * execute casts without checking, so canExecute must pass first.
 */
package com.torletor.platform.mychoice

import com.torletor.platform.mychoice.api.MyChoiceAndroidNavigation
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.Navigator

internal class MyChoiceNavigator(private val myChoiceNavigation: MyChoiceAndroidNavigation) : Navigator {

    override fun canExecute(command: Command): Boolean {
        return command is MyChoiceCommand
    }

    override fun execute(command: Command) = when (val myChoiceCommand = command as MyChoiceCommand) {
        is MyChoiceCommand.OpenMyChoice -> {
            val fragment = MyChoiceFragment.newInstance(myChoiceCommand.args)
            myChoiceNavigation.navigateToMyChoice(fragment)
        }
    }
}
