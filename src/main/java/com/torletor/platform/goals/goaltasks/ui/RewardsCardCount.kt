package com.torletor.platform.goals.goaltasks.ui

import com.torletor.platform.goals.goaltasks.viewstate.HeaderViewState

// Page count for the rewards pager.
internal fun HeaderViewState.Completed.Rewards.getRewardsCardCount() = cards.size
