/*
 * Suspending contract that saves the children flag and returns a wrapped result.
 */
package com.torletor.kmp.goals.repository.profile

import com.torletor.kmp.goals.data.result.GoalTasksResult

interface GoalTasksChildrenRepository {

    suspend fun setHasChildren(hasChildren: Boolean): GoalTasksResult<Unit>
}
