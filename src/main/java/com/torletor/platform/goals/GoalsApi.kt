/*
 * Goals component contract that exposes the factory for building goal-task components.
 */
package com.torletor.platform.goals

import com.lansatec.feature.api.Component
import com.torletor.platform.goals.goaltasks.GoalTasksComponent

public interface GoalsApi : Component {
    public val goalTasksComponentFactory: GoalTasksComponent.Factory
}
