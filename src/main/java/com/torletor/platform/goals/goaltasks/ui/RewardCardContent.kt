/*
 * Captures the reward card state, the intent callback and a modifier, then renders RewardCard with
 * them when invoked as composable content.
 */
package com.torletor.platform.goals.goaltasks.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torletor.platform.goals.goaltasks.intent.GoalTasksIntent
import com.torletor.platform.goals.goaltasks.viewstate.RewardCardViewState

private class RewardCardContent(
    private val state: RewardCardViewState,
    private val onIntent: (GoalTasksIntent) -> Unit,
    private val modifier: Modifier,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        RewardCard(
            viewState = state,
            onIntent = onIntent,
            modifier = modifier,
        )
    }
}
