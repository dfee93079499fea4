/*
 * Turns task-click effects into follow-up effects. For each TaskClicked it first emits a
 * cell-pressed analytics event, then, depending on the task kind, one of these: an analytics event
 * plus a bottom sheet or dialog, a rate-order start, or navigation. The state stream is read only
 * for link-bearing kinds, once per click, to find the task's customLink. flatMapLatest cancels the
 * previous click's inner flow when a new click arrives, so a click still waiting on state emits
 * nothing more.
 */
package com.torletor.kmp.goals.middleware

import com.torletor.kmp.goals.data.BottomSheetState
import com.torletor.kmp.goals.data.profile.GoalUserInfoQuestionName
import com.torletor.kmp.goals.data.task.GoalTaskKind
import com.torletor.kmp.goals.mvi.GoalTasksEffect
import com.torletor.kmp.goals.mvi.GoalTasksState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * The returned lambda takes the effect stream and the state stream. Its output holds only effects
 * derived from clicks, so other incoming effects are not passed through.
 */
fun goalTasksHandleTaskClickMiddleware(): (Flow<GoalTasksEffect>, Flow<GoalTasksState>) -> Flow<GoalTasksEffect> =
    { actions, statesFlow ->
        actions
            .filterIsInstance<GoalTasksEffect.TaskClicked>()
            .flatMapLatest { click ->
                flow {
                    // This event is emitted first for every kind, so analytics always sees the
                    // press before any kind-specific effect.
                    emit(GoalTasksEffect.Analytics.GoalCellPressed(click.kind.serverValue.toString()))
                    when (click.kind) {
                        GoalTaskKind.GENDER -> {
                            emit(GoalTasksEffect.Analytics.GoalsUserInfoQuestionShown(GoalUserInfoQuestionName.GENDER))
                            emit(GoalTasksEffect.BottomSheet.ShowBottomSheetByType(BottomSheetState.BottomSheetType.Gender))
                        }

                        GoalTaskKind.EMAIL -> {
                            emit(GoalTasksEffect.Analytics.GoalsEmailScenarioShown)
                            emit(GoalTasksEffect.BottomSheet.ShowBottomSheetByType(BottomSheetState.BottomSheetType.EmailConfirm(null, false)))
                        }

                        GoalTaskKind.PUSH_NOTIFICATIONS -> {
                            emit(GoalTasksEffect.Analytics.GoalsPushScenarioShown)
                            emit(GoalTasksEffect.BottomSheet.ShowBottomSheetByType(BottomSheetState.BottomSheetType.Push(false, false)))
                        }

                        GoalTaskKind.RATE_ORDER -> {
                            // Rate-order clicks produce no extra analytics beyond the cell-pressed
                            // event above.
                            emit(GoalTasksEffect.GoalProgressSet.RateOrder.Start)
                        }

                        GoalTaskKind.VISIT_NETWORK_PAGES,
                        GoalTaskKind.BUY_GOODS,
                        GoalTaskKind.MONOBANK,
                        GoalTaskKind.BONUS,
                        GoalTaskKind.ORDER,
                        GoalTaskKind.BASKET,
                        GoalTaskKind.ADD_TO_CART,
                        -> {
                            // first() suspends until a state is available and uses that single
                            // snapshot. A null goal or no task of this kind gives a null url, and
                            // duplicate kinds resolve to the first matching task.
                            val url = statesFlow.first().goal?.taskList
                                ?.firstOrNull { task -> task.kind == click.kind }
                                ?.customLink

                            // Если бекенд передал custom_link для задачи, приоритет отдаём
                            // бекенду и открываем экран как дип-линк.
                            // Иначе для BUY_GOODS открываем экран каталога товаров.
                            if (url.isNullOrBlank()) {
                                // Link-bearing kinds other than BUY_GOODS emit nothing more when
                                // the link is null or blank. For example, ORDER with a blank
                                // customLink produces only GoalCellPressed.
                                if (click.kind == GoalTaskKind.BUY_GOODS) {
                                    emit(GoalTasksEffect.Navigation.OpenGoodsListing)
                                }
                            } else {
                                // url is known to be non-null and non-blank here because of the
                                // isNullOrBlank branch above.
                                emit(GoalTasksEffect.Navigation.OpenDeeplink(url))
                            }
                        }

                        GoalTaskKind.HAS_PETS -> {
                            emit(GoalTasksEffect.Analytics.GoalsUserInfoQuestionShown(GoalUserInfoQuestionName.PETS))
                            emit(GoalTasksEffect.BottomSheet.ShowBottomSheetByType(BottomSheetState.BottomSheetType.Pets))
                        }

                        GoalTaskKind.HAS_CHILDREN -> {
                            emit(GoalTasksEffect.Analytics.GoalsUserInfoQuestionShown(GoalUserInfoQuestionName.CHILDREN))
                            emit(GoalTasksEffect.BottomSheet.ShowBottomSheetByType(BottomSheetState.BottomSheetType.Children))
                        }

                        GoalTaskKind.HAS_VEHICLE -> {
                            emit(GoalTasksEffect.Analytics.GoalsUserInfoQuestionShown(GoalUserInfoQuestionName.CAR))
                            emit(GoalTasksEffect.BottomSheet.ShowBottomSheetByType(BottomSheetState.BottomSheetType.Car))
                        }

                        GoalTaskKind.BIRTHDATE -> {
                            emit(GoalTasksEffect.Analytics.GoalsUserInfoQuestionShown(GoalUserInfoQuestionName.BIRTHDATE))
                            // Birthdate is the only question kind shown as a dialog rather than a
                            // bottom sheet.
                            emit(GoalTasksEffect.BirthDateDialog.Show)
                        }
                    }
                }
            }
    }
