/*
 * Bundles the goals, user and children HTTP clients into one value.
 */
package com.torletor.kmp.goals.data

data class GoalTasksHttpClients(
    val goals: GoalTasksGoalsHttpClient,
    val user: GoalTasksUserHttpClient,
    val children: GoalTasksChildrenHttpClient,
)
