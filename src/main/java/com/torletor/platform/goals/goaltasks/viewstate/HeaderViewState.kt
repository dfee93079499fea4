/*
 * Models the header as a closed set of cases, so a when over HeaderViewState must handle None,
 * Loading, InProgress and every Completed variant.
 */
package com.torletor.platform.goals.goaltasks.viewstate

import kotlinx.collections.immutable.ImmutableList

sealed interface HeaderViewState {

    data object None: HeaderViewState

    data object Loading: HeaderViewState

    data class InProgress(
        val title: String,
    ): HeaderViewState

    /**
     * A sealed class with no fields of its own; Delayed, Instant and Rewards each carry their own
     * data.
     */
    sealed class Completed : HeaderViewState {

        data object Delayed: Completed()

        data class Instant(
            val promocode: String,
            val promocodeValue: String,
            val isPromoCopied: Boolean,
        ): Completed()

        data class Rewards(
            val cards: ImmutableList<RewardCardViewState>,
            val showExclusiveNote: Boolean,
        ): Completed()
    }
}
