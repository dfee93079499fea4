/*
 * Renders one rewards pager page by passing the card at index in rewards.cards, with onIntent, to
 * RewardCard; an out-of-range index throws.
 */
package com.torletor.platform.goals.goaltasks.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import com.torletor.platform.goals.goaltasks.intent.GoalTasksIntent
import com.torletor.platform.goals.goaltasks.viewstate.HeaderViewState

@Composable
internal fun PagerScope.RewardPageContent(
    index: Int,
    rewards: HeaderViewState.Completed.Rewards,
    onIntent: (GoalTasksIntent) -> Unit,
) {
    RewardCard(
        viewState = rewards.cards[index],
        onIntent = onIntent,
    )
}
