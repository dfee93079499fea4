/*
 * Turns analytics effects from the goal-tasks flow into logged analytics events. The returned
 * lambda takes the effect flow and the state flow. It keeps only GoalTasksEffect.Analytics
 * effects. For each one it reads the first value of the state flow to get the current goal's
 * scheduleId, then builds an AnalyticsEvent with a fixed event name and a parameter map and passes
 * it to analytics.log. Logging is a side effect inside onEach, and the chain ends with
 * emptyFlatMap typed to GoalTasksEffect.
 */
package com.torletor.kmp.goals.middleware

import com.torletor.kmp.analytics.Analytics
import com.torletor.kmp.analytics.AnalyticsEvent
import com.torletor.kmp.analytics.AnalyticsValue
import com.torletor.kmp.coroutine.extensions.emptyFlatMap
import com.torletor.kmp.goals.analytics.GoalsAnalyticSource
import com.torletor.kmp.goals.data.profile.GoalUserInfoQuestionName
import com.torletor.kmp.goals.mvi.GoalTasksConfig
import com.torletor.kmp.goals.mvi.GoalTasksEffect
import com.torletor.kmp.goals.mvi.GoalTasksState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

/**
 * The config is captured once, when the middleware is created, so every ViewGoals event from this
 * instance reports the same source label.
 */
fun goalTasksAnalyticsMiddleware(
    analytics: Analytics,
    config: GoalTasksConfig,
) = { effects: Flow<GoalTasksEffect>, states: Flow<GoalTasksState> ->
    effects.filterIsInstance<GoalTasksEffect.Analytics>()
        .onEach { action ->
            val goal = states.first().goal
            // The state is read again for every effect, because first() collects just one value
            // from the state flow. If the flow has not emitted yet, this suspends until it does.
            // The goal id is the scheduleId turned into text, so a scheduleId of 42 gives "42".
            // When there is no goal, the id is the empty string.
            val goalsId = goal?.let { ""+it.scheduleId }.orEmpty()
            when(action){
                is GoalTasksEffect.Analytics.ViewGoals -> {
                    // This when covers each GoalsAnalyticSource value with no else branch. If a
                    // new source is added to the enum, it needs its own label here.
                    val source = when(config.analyticSource){
                        GoalsAnalyticSource.MAIN_PAGE -> "main_page"
                        GoalsAnalyticSource.START_PAGE -> "start_page"
                        GoalsAnalyticSource.MODAL -> "modal"
                        GoalsAnalyticSource.DEEPLINK -> "deeplink"
                    }
                    // ViewGoals is the only event that takes goals_id from the effect itself,
                    // through string interpolation, instead of from the state. The available count
                    // is widened to Long because AnalyticsValue.Integer is built from a Long.
                    analytics.log(
                        AnalyticsEvent(
                            "view_goals",
                            mapOf(
                                "source" to AnalyticsValue.Text(source),
                                "goals_id" to AnalyticsValue.Text("${action.goalsId}"),
                                "available_goals_count" to AnalyticsValue.Integer(action.availableGoalsCount.toLong())
                            )
                        )
                    )
                }

                is GoalTasksEffect.Analytics.GoalCellPressed -> {
                    // The goal type is sent exactly as the effect carries it, with no mapping.
                    analytics.log(
                        AnalyticsEvent(
                            "goal_cell_pressed",
                            mapOf(
                                "goals_id" to AnalyticsValue.Text(goalsId),
                                "goal_type" to AnalyticsValue.Text(action.type)
                            )
                        )
                    )
                }

                is GoalTasksEffect.Analytics.TaskComplete -> {
                    // The completed task is logged under the event name goal_complete, using the
                    // same parameter layout as the cell press.
                    analytics.log(
                        AnalyticsEvent(
                            "goal_complete",
                            mapOf(
                                "goals_id" to AnalyticsValue.Text(goalsId),
                                "goal_type" to AnalyticsValue.Text(action.type)
                            )
                        )
                    )
                }

                is GoalTasksEffect.Analytics.AllTasksComplete -> {
                    // All completed types are packed into one text value by calling toString on
                    // the collection. Its exact format therefore depends on the collection type
                    // that types holds.
                    analytics.log(
                        AnalyticsEvent(
                            "all_goals_complete",
                            mapOf(
                                "goals_id" to AnalyticsValue.Text(goalsId),
                                "goal_type" to AnalyticsValue.Text(action.types.toString())
                            )
                        )
                    )
                }

                is GoalTasksEffect.Analytics.GoalsUserInfoQuestionShown -> {
                    // Maps the question enum to the label that analytics receives, so BIRTHDATE is
                    // logged as "Age". The same table is repeated for answered questions below,
                    // and the two must stay in sync so shown and answered events match.
                    val questionName = when(action.questionName){
                        GoalUserInfoQuestionName.GENDER -> "Sex"
                        GoalUserInfoQuestionName.BIRTHDATE -> "Age"
                        GoalUserInfoQuestionName.CHILDREN -> "Children"
                        GoalUserInfoQuestionName.PETS -> "Animal"
                        GoalUserInfoQuestionName.CAR -> "Car"
                    }
                    analytics.log(
                        AnalyticsEvent(
                            "goals_user_info_question_shown",
                            mapOf(
                                "question_name" to AnalyticsValue.Text(questionName),
                                "goals_id" to AnalyticsValue.Text(goalsId)
                            )
                        )
                    )
                }

                is GoalTasksEffect.Analytics.GoalsUserInfoQuestionAnswered -> {
                    // This copy of the question-label table must match the one used for shown
                    // questions.
                    val questionName = when(action.questionName){
                        GoalUserInfoQuestionName.GENDER -> "Sex"
                        GoalUserInfoQuestionName.BIRTHDATE -> "Age"
                        GoalUserInfoQuestionName.CHILDREN -> "Children"
                        GoalUserInfoQuestionName.PETS -> "Animal"
                        GoalUserInfoQuestionName.CAR -> "Car"
                    }
                    // The answer is logged as text through toString, whatever type it has.
                    analytics.log(
                        AnalyticsEvent(
                            "goals_user_info_question_answered",
                            mapOf(
                                "question_name" to AnalyticsValue.Text(questionName),
                                "question_answer" to AnalyticsValue.Text(action.answer.toString()),
                                "goals_id" to AnalyticsValue.Text(goalsId)
                            )
                        )
                    )
                }

                // This branch and the four scenario branches below have no "is", so they match
                // single object effects by equality and read nothing from the effect.
                GoalTasksEffect.Analytics.ViewGoalsRateOrder -> {
                    analytics.log(
                        AnalyticsEvent(
                            "view_goals_rate_orders",
                            mapOf(
                                "goals_id" to AnalyticsValue.Text(goalsId)
                            )
                        )
                    )
                }

                // The push scenario events always send the fixed goal_type "11".
                GoalTasksEffect.Analytics.GoalsPushScenarioShown -> {
                    analytics.log(
                        AnalyticsEvent(
                            "goals_push_scenario_shown",
                            mapOf(
                                "goals_id" to AnalyticsValue.Text(goalsId),
                                "goal_type" to AnalyticsValue.Text("11")
                            )
                        )
                    )
                }
                // Uses the same fixed goal_type as the push scenario shown event, so the two push
                // events can be grouped together.
                GoalTasksEffect.Analytics.GoalsPushEnablePressed -> {
                    analytics.log(
                        AnalyticsEvent(
                            "goals_push_enable_pressed",
                            mapOf(
                                "goals_id" to AnalyticsValue.Text(goalsId),
                                "goal_type" to AnalyticsValue.Text("11")
                            )
                        )
                    )
                }
                // The email scenario events always send the fixed goal_type "12".
                GoalTasksEffect.Analytics.GoalsEmailScenarioShown -> {
                    analytics.log(
                        AnalyticsEvent(
                            "goals_email_scenario_shown",
                            mapOf(
                                "goals_id" to AnalyticsValue.Text(goalsId),
                                "goal_type" to AnalyticsValue.Text("12")
                            )
                        )
                    )
                }
                // Uses the same fixed goal_type as the email scenario shown event.
                GoalTasksEffect.Analytics.GoalsEmailChangePressed -> {
                    analytics.log(
                        AnalyticsEvent(
                            "goals_email_change_pressed",
                            mapOf(
                                "goals_id" to AnalyticsValue.Text(goalsId),
                                "goal_type" to AnalyticsValue.Text("12")
                            )
                        )
                    )
                }
                is GoalTasksEffect.Analytics.GoalsRewardCopied -> {
                    // The promo code from the effect is logged as plain text next to the
                    // state-derived goals id.
                    analytics.log(
                        AnalyticsEvent(
                            "goals_reward_copied",
                            mapOf(
                                "goals_id" to AnalyticsValue.Text(goalsId),
                                "promo_code" to AnalyticsValue.Text(action.promoCode),
                            )
                        )
                    )
                }
            }
        }.emptyFlatMap<_, GoalTasksEffect>()
}
