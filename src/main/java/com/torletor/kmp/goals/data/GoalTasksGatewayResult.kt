package com.torletor.kmp.goals.data

import com.torletor.kmp.gateway.client.GatewayResult
import com.torletor.kmp.goals.data.result.GoalTasksError
import com.torletor.kmp.goals.data.result.GoalTasksResult

import java.util.concurrent.CancellationException

/**
 * Единая нормализация результата транспорта в результат домена.
 *
 * HTTP-статусы тут не различаются. Ошибки кладём как строку (а не сам `Throwable`);
 * исключения маппинга возвращаются как ошибка, наружу пробрасывается только отмена.
 */
internal fun <T, R> GatewayResult<T>.mapGoalTasks(block: (T) -> R): GoalTasksResult<R> =
    try {
        when (val result = this) {
            is GatewayResult.Success -> GoalTasksResult(data = block(result.value))
            is GatewayResult.HttpError ->
                GoalTasksResult(error = GoalTasksError("HTTP ${result.response.statusCode}"))
            is GatewayResult.Undecodable -> GoalTasksResult(error = GoalTasksError(result.cause.message))
            is GatewayResult.BlockedByWaf -> GoalTasksResult(error = GoalTasksError("WAF block"))
            is GatewayResult.Unauthorized -> GoalTasksResult(error = GoalTasksError("Unauthorized"))
            is GatewayResult.Failed -> GoalTasksResult(error = GoalTasksError(result.cause?.message))
        }
    } catch (e: CancellationException) {
        // Cancellation must reach the caller; without this the Throwable branch below would turn
        // it into an ordinary error.
        throw e
    } catch (t: Throwable) {
        // This also catches exceptions thrown by block, so a failed mapping becomes an error with
        // a possibly null message.
        GoalTasksResult(error = GoalTasksError(t.message))
    }
