/*
 * Click handler that sends a ShowRewardTerms intent carrying the terms text taken from the reward
 * card state when it is clicked.
 */
package com.torletor.platform.goals.goaltasks.ui

import com.torletor.platform.goals.goaltasks.intent.GoalTasksIntent
import com.torletor.platform.goals.goaltasks.viewstate.RewardCardViewState

private class ShowRewardTermsClick(
    private val onIntent: (GoalTasksIntent) -> Unit,
    private val state: RewardCardViewState,
) : () -> Unit {
    override fun invoke() {
        onIntent(GoalTasksIntent.ShowRewardTerms(state.termsText))
    }
}
