/*
 * Single-method factory that builds the goal tasks subcomponent from its arguments, typed as the
 * Dagger-generated implementation.
 */
package com.torletor.platform.goals.goaltasks

import com.torletor.platform.goals.di.`DaggerGoalsComponent$GoalTasksSubComponentImpl`

interface GoalTasksComponent {
    fun interface Factory {
        fun create(arguments: GoalTasksArguments): `DaggerGoalsComponent$GoalTasksSubComponentImpl`
    }
}
