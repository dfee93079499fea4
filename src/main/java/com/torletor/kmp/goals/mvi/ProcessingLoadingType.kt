/*
 * Says whether a goal task is loading, and if it is, which kind.
 */
package com.torletor.kmp.goals.mvi

import com.torletor.kmp.goals.data.task.GoalTaskKind

sealed interface ProcessingLoadingType {
    data object None : ProcessingLoadingType

    /**
     * Holds the kind of the task being loaded.
     */
    data class Item(
        val kind: GoalTaskKind,
    ) : ProcessingLoadingType
}
