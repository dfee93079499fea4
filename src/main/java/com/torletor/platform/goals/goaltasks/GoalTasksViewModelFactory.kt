/*
 * Creates the goal-tasks ViewModel through a component built from fixed screen arguments.
 */
package com.torletor.platform.goals.goaltasks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class GoalTasksViewModelFactory(
    private val factory: GoalTasksComponent.Factory,
    private val arguments: GoalTasksArguments,
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored; each call builds a fresh component, with an unchecked cast to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = factory
        .create(arguments)
        .providesViewModelProvider.get() as T
}
