/*
 * Turns a ShowEmailEdit effect into two effects sent in order to the collector: the email-change
 * analytics event, then the email-edit bottom sheet overlay.
 */
package com.torletor.platform.goals.goaltasks.middleware

import com.torletor.kmp.goals.data.BottomSheetState
import com.torletor.kmp.goals.mvi.GoalTasksEffect

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

public class ShowEmailEditFlatMapLatest {
    public suspend operator fun invoke(
        collector: FlowCollector<GoalTasksEffect>,
        value: GoalTasksEffect
    ) {
        // Any other effect makes this cast throw ClassCastException, so input must already be
        // filtered, such as the output of ShowEmailEditFilterFlow.
        val effect = value as GoalTasksEffect.EmailConfirm.ShowEmailEdit
        collector.emitAll(
            flow {
                emit(
                    GoalTasksEffect.Analytics.GoalsEmailChangePressed
                )
                emit(
                    GoalTasksEffect.BottomSheet.ShowOverlayByType(
                        BottomSheetState.BottomSheetType.EmailEdit(null, false)
                    )
                )
            }
        )
    }
}
