/*
 * Executes ChildrenCommand values by building a fragment for each screen and passing it to
 * ChildrenAndroidNavigation. The plain command arguments are copied into parcelable counterparts
 * and stored in a bundle under the "ARGUMENTS" key. canExecute accepts every ChildrenCommand, and
 * execute then dispatches on the subtype.
 */
package com.torletor.platform.children

import androidx.core.os.bundleOf
import com.torletor.platform.children.api.ChildrenAndroidNavigation
import com.torletor.platform.children.childprofile.ChildProfileArgumentsParcelable
import com.torletor.platform.children.childprofile.ChildProfileFragment
import com.torletor.platform.children.childprofile.ChildProfileMode
import com.torletor.platform.children.childprofile.ChildProfileModeParcelable
import com.torletor.platform.children.mychildren.MyChildrenArgumentsParcelable
import com.torletor.platform.children.mychildren.MyChildrenFragment
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.Navigator

class ChildrenNavigator(
    private val androidNavigation: ChildrenAndroidNavigation
) : Navigator {

    /**
     * This returns true for any ChildrenCommand, including subtypes that execute does not list,
     * which then reach its else branch.
     */
    override fun canExecute(command: Command): Boolean =
        command is ChildrenCommand

    /**
     * Each branch returns the result of its navigation call, and the else branch does nothing.
     */
    override fun execute(command: Command) = when (command) {
        is ChildrenCommand.OpenMyChildren -> {
            androidNavigation.openMyChildren(
                MyChildrenFragment().apply {
                    // Of the my-children arguments, only isSkipButtonVisible is copied into the
                    // parcelable.
                    arguments = bundleOf(
                        "ARGUMENTS" to MyChildrenArgumentsParcelable(
                            command.arguments.isSkipButtonVisible
                        )
                    )
                },
                command.closeCurrentScreen
            )
        }

        is ChildrenCommand.OpenChildProfile -> {
            androidNavigation.openChildProfile(
                ChildProfileFragment().apply {
                    arguments = bundleOf(
                        "ARGUMENTS" to ChildProfileArgumentsParcelable(
                            shouldOpenListAfterAdding = command.arguments.shouldOpenListAfterAdding,
                            childProfileMode = when(command.arguments.childProfileMode){
                                // AddNew maps to its parcelable object. Edit copies gender,
                                // serverId, name and birthdate one field at a time, so a field
                                // added to ChildProfileMode.Edit must also be added here.
                                ChildProfileMode.AddNew -> ChildProfileModeParcelable.AddNew
                                is ChildProfileMode.Edit -> ChildProfileModeParcelable.Edit(
                                    gender = (command.arguments.childProfileMode as ChildProfileMode.Edit).gender,
                                    serverId = (command.arguments.childProfileMode as ChildProfileMode.Edit).serverId,
                                    name = (command.arguments.childProfileMode as ChildProfileMode.Edit).name,
                                    birthdate = (command.arguments.childProfileMode as ChildProfileMode.Edit).birthdate
                                )
                            },
                            isSkipButtonVisible = command.arguments.isSkipButtonVisible
                        )
                    )
                }
            )
        }

        // NavigateBack is a data object, so this branch matches by equality rather than by type.
        ChildrenCommand.NavigateBack -> {
            androidNavigation.navigateBack()
        }

        else -> Unit
    }
}
