/*
 * Navigation actions the goals screens request: exit, back, deep links and goal tasks.
 */
package com.torletor.platform.goals.api

import com.torletor.platform.goals.goaltasks.GoalTasksFragment

interface GoalsAndroidNavigation {

    fun exit()

    fun back()

    fun navigateToDeeplink(deepLink: String)

    fun navigateToGoalTasks(fragment: GoalTasksFragment)
}
