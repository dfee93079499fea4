/*
 * Routes goal commands either to Android screens or to another feature's router. canExecute
 * accepts only GoalsCommand instances, and execute casts on that assumption, so callers must check
 * canExecute first. Any other command makes the cast throw ClassCastException.
 */
package com.torletor.platform.goals.navigation

import androidx.core.os.bundleOf
import com.torletor.platform.children.ChildrenCommand
import com.torletor.platform.goals.GoalsCommand
import com.torletor.platform.goals.api.GoalsAndroidNavigation
import com.torletor.platform.goals.goaltasks.GoalTasksArgumentsParcelable
import com.torletor.platform.goals.goaltasks.GoalTasksFragment
import com.torletor.platform.navigation.Command
import com.torletor.platform.navigation.Navigator
import com.torletor.platform.navigation.Router

internal class GoalsNavigator(
    private val goalsAndroidNavigation: GoalsAndroidNavigation,
    private val routerProvider: () -> Router
) : Navigator {
    override fun canExecute(command: Command): Boolean {
        return command is GoalsCommand
    }

    override fun execute(command: Command) {
        command as GoalsCommand
        when (command) {
            GoalsCommand.Back -> {
                goalsAndroidNavigation.back()
            }
            GoalsCommand.Exit -> {
                goalsAndroidNavigation.exit()
            }
            is GoalsCommand.OpenGoalTasks -> {
                val arguments = command.arguments
                goalsAndroidNavigation.navigateToGoalTasks(
                    GoalTasksFragment().apply {
                        this.arguments = bundleOf(
                            "ARGUMENTS" to GoalTasksArgumentsParcelable(
                                analyticSource = arguments.analyticSource
                            )
                        )
                    }
                )
            }
            is GoalsCommand.OpenAddChild -> {
                // The router is obtained through the provider at call time, and adding a child is
                // passed on as a children command instead of opening a screen here.
                routerProvider()
                    .navigate(ChildrenCommand.OpenChildProfile(command.arguments))
            }
            is GoalsCommand.OpenDeeplink -> {
                goalsAndroidNavigation.navigateToDeeplink(command.uri)
            }
        }
    }
}
