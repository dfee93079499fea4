package com.torletor.platform.goals.goaltasks.ui

import com.torletor.platform.goals.goaltasks.viewstate.HeaderViewState

// Stable page key for the rewards pager.
internal fun HeaderViewState.Completed.Rewards.getRewardCardKey(index: Int) = cards[index].key
