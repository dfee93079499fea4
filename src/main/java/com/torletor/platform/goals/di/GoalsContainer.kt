/*
 * Holds the goals API, creating it from GoalsDependencies through DaggerGoalsComponent::create.
 */
package com.torletor.platform.goals.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.torletor.platform.goals.GoalsApi

object GoalsContainer :
    DoubleCheckContainer<GoalsApi, GoalsDependencies>(
        DaggerGoalsComponent::create
    )
