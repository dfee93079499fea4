/*
 * Navigation command that carries MyChoiceArguments to open MyChoice.
 */
package com.torletor.platform.mychoice

import com.torletor.platform.navigation.Command

sealed interface MyChoiceCommand : Command {
    data class OpenMyChoice(
        val args: MyChoiceArguments
    ) : MyChoiceCommand
}
