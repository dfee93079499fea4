/*
 * Holds one immutable snapshot of the categories screen: its texts, item list, selection count,
 * loading flags and an optional error or tutorial.
 */
package com.torletor.platform.loyalty.categories

import kotlinx.collections.immutable.ImmutableList

class CategoriesViewState(
    val cashbackCurrentMonth: String,
    val categories: ImmutableList<CategoryItem>,
    val selectedCount: Int,
    val isLoading: Boolean,
    val isContentLoading: Boolean,
    val fullscreenError: FullScreenErrorViewState?,
    val tutorialType: TutorialType?,
    val showSubscriptionEntry: Boolean,
) {
    /**
     * A fixed selection cap that is the same in every state.
     */
    val selectionMax = 5

    data class FullScreenErrorViewState(
        val isLoading: Boolean,
        val errorTitle: String,
        val errorSubTitle: String,
    )

    companion object
}
