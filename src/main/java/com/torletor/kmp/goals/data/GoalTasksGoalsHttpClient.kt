/*
 * Fetches goal data through the gateway's GoalsApi and turns the responses into the module's own
 * goal models, wrapped in GoalTasksResult. getAvailableGoalDetails maps the goals response field
 * by field. It matches the server's kind, status and gift type values against each enum's
 * serverValue. getGoalOrderIdForRate keeps only the order id for one schedule and goal pair. Both
 * methods pass the API result through mapGoalTasks with a lambda that shapes the payload.
 */
package com.torletor.kmp.goals.data

import com.torletor.kmp.gateway.client.GatewayClient
import com.torletor.kmp.gateway.v1.GoalsApi
import com.torletor.kmp.goals.data.goal.AvailableGoalDetailsData
import com.torletor.kmp.goals.data.goal.GoalGiftData
import com.torletor.kmp.goals.data.goal.GoalGiftType
import com.torletor.kmp.goals.data.goal.GoalRewardData
import com.torletor.kmp.goals.data.result.GoalTasksResult
import com.torletor.kmp.goals.data.task.GoalTaskData
import com.torletor.kmp.goals.data.task.GoalTaskKind
import com.torletor.kmp.goals.data.task.GoalTaskStatusType

class GoalTasksGoalsHttpClient(client: GatewayClient) {

    /**
     * One GoalsApi is built from the injected client at construction, and both methods share it.
     */
    private val api = GoalsApi(client)

    suspend fun getAvailableGoalDetails(): GoalTasksResult<AvailableGoalDetailsData> {
        // A null reward value or message becomes an empty string, while the title passes through
        // unchanged; the end date is kept as its toString text.
        return api.getGoals().mapGoalTasks { response ->
            AvailableGoalDetailsData(
                reward = GoalRewardData(
                    value = response.reward.value.orEmpty(),
                    title = response.reward.title,
                    message = response.reward.message.orEmpty(),
                ),
                endDateIso = response.endDate.toString(),
                scheduleId = response.scheduleId,
                // Goals with an unknown kind or status are skipped
                taskList = response.goals.mapNotNull { goal ->
                    val kind = GoalTaskKind.entries.firstOrNull { it.serverValue == goal.kind }
                        ?: return@mapNotNull null
                    // firstOrNull takes the first enum entry whose serverValue equals the server
                    // value, so only an exact match counts; a goal with a known kind but an
                    // unknown status is still dropped.
                    val status = GoalTaskStatusType.entries.firstOrNull { it.serverValue == goal.status }
                        ?: return@mapNotNull null
                    GoalTaskData(
                        taskId = goal.goalId,
                        status = status,
                        kind = kind,
                        name = goal.name,
                        icon = goal.icon,
                        progress = GoalTaskData.Progress(
                            current = goal.progress.current,
                            target = goal.progress.target,
                        ),
                        customLink = goal.customLink,
                        hideGoalTransition = goal.hideGoalTransition,
                    )
                },
                // Gifts with an unknown type are skipped
                gifts = response.gifts.mapNotNull { gift ->
                    val type = GoalGiftType.entries.firstOrNull { it.serverValue == gift.type.value }
                        ?: return@mapNotNull null
                    // A gift with no end date keeps endDateIso null instead of holding a text.
                    GoalGiftData(
                        id = gift.id,
                        title = gift.title,
                        type = type,
                        isCompleted = gift.isCompleted,
                        value = gift.value,
                        reward = gift.reward,
                        showAsPromocode = gift.showAsPromocode,
                        showAsBarcode = gift.showAsBarcode,
                        endDateIso = gift.endDate?.toString(),
                        isRedeemed = gift.isRedeemed,
                    )
                },
            )
        }
    }

    suspend fun getGoalOrderIdForRate(
        scheduleId: Long,
        goalId: Long,
    ): GoalTasksResult<String?> {
        // The order id may be null, and that null is passed on inside the result unchanged.
        return api.getGoalRateOrder(
            scheduleId = scheduleId,
            goalId = goalId,
        ).mapGoalTasks { it.orderId }
    }
}
