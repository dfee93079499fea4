/*
 * Navigation commands the goals feature can emit. They form one sealed hierarchy, so a when over
 * them can cover every case.
 */
package com.torletor.platform.goals

import com.torletor.platform.children.childprofile.ChildProfileArguments
import com.torletor.platform.goals.goaltasks.GoalTasksArguments
import com.torletor.platform.navigation.Command

public sealed class GoalsCommand : Command {
    /**
     * Carries the raw URI string and does no parsing or checking here.
     */
    public data class OpenDeeplink(val uri: String) : GoalsCommand()

    public data class OpenAddChild(val arguments: ChildProfileArguments) : GoalsCommand()

    public data class OpenGoalTasks(val arguments: GoalTasksArguments) : GoalsCommand()

    public data object Exit : GoalsCommand()
    public data object Back : GoalsCommand()
}
