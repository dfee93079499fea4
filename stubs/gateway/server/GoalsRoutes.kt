/*
 * Part of the gateway server stand-in (GatewayServer): the calls of the signed-in user's goals: the tasks of filling in
 * the profile (birth date, gender, e-mail, whether there are children), each done once the profile the server holds has it,
 * and the gift for all; and the goal available to the user: the tasks not done yet, the gift and when the schedule ends.
 */
package gateway.server

import com.gateway.api.v1.Gift
import com.gateway.api.v1.Goal
import com.gateway.api.v1.GoalProgress
import com.gateway.api.v1.GoalsResponse
import com.gateway.api.v1.Reward
import java.time.YearMonth
import java.time.ZoneOffset
import kotlin.time.Instant
import org.openapitools.client.models.AvailableGoalsResponse

private val schedule get() = YearMonth.now()

private val profileTasks = listOf<Triple<Int, String, (GatewayUser) -> Boolean>>(
    Triple(1, "Birth date") { it.birthDate.isNotEmpty() },
    Triple(2, "Gender") { it.sex.isNotEmpty() },
    Triple(3, "E-mail") { it.email.isNotEmpty() && it.emailConfirmed },
    Triple(5, "Children") { it.hasChildren != null },
)

private const val giftPoints = 500

private val YearMonth.end get() = atEndOfMonth().plusDays(1).atStartOfDay().atOffset(ZoneOffset.UTC)

fun GatewayServer.goalsRoutes() {
    on("GET", "/v1/goals") { call ->
        val user = signedIn(call)
        val goals = profileTasks.map { (kind, name, done) ->
            val current = if (done(user)) 1 else 0
            Goal(kind.toLong(), name, GoalProgress(current, 1), if (current == 1) "completed" else "in_progress", kind, "", false)
        }
        val month = schedule
        GatewayReply.json(
            GoalsResponse.serializer(),
            GoalsResponse(
                reward = Reward("$giftPoints points"),
                endDate = Instant.fromEpochSeconds(month.end.toEpochSecond()),
                goals = goals,
                scheduleId = month.year * 100L + month.monthValue,
                gifts = listOf(
                    Gift(1, "$giftPoints points", 1, Gift.Type.BONUS, goals.all { it.status == "completed" }, giftPoints.toString(), false, false, false),
                ),
            ),
        )
    }
    on("GET", "/v1/goals/available") { call ->
        val user = signedIn(call)
        val available = AvailableGoalsResponse(
            count = profileTasks.count { (_, _, done) -> !done(user) },
            title = "$giftPoints points",
            endDate = schedule.end,
        )
        GatewayReply.json(AvailableGoalsResponse.serializer(), available)
    }
}
