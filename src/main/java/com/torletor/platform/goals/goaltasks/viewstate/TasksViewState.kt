/*
 * Models the tasks screen as one of three states: loaded summary texts with task rows, loading, or
 * nothing shown.
 */
package com.torletor.platform.goals.goaltasks.viewstate

import kotlinx.collections.immutable.ImmutableList

sealed interface TasksViewState {
    data class Success(
        val completedText: String,
        val timeRemainingText: String,
        val items: ImmutableList<TaskItemViewState>
    ) : TasksViewState

    data object Loading : TasksViewState
    data object None : TasksViewState
}
