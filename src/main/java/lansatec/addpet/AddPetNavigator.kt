/*
 * Routes add-pet navigation commands to Android navigation, opening a new AddPetFragment each time
 * or going back. execute casts without checking, so it may only receive commands for which
 * canExecute returned true.
 */
package lansatec.addpet

import com.lansatec.addpet.AddPetCommand
import com.torletor.platform.addpet.api.AddPetAndroidNavigation
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.Navigator

class AddPetNavigator(
    private val androidNavigation: AddPetAndroidNavigation,
) : Navigator {
    override fun canExecute(command: Command): Boolean {
        return command is AddPetCommand
    }

    override fun execute(command: Command) {
        when (command as AddPetCommand) {
            is AddPetCommand.OpenAddPet -> androidNavigation.openAddPet(AddPetFragment())
            is AddPetCommand.Back -> androidNavigation.navigateBack()
        }
    }
}
