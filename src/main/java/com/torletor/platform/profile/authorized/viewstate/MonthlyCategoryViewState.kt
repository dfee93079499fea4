/*
 * Immutable state for one month's loyalty categories, carrying the month's label, type and number
 * beside the category list.
 */
package com.torletor.platform.profile.authorized.viewstate

import kotlinx.collections.immutable.ImmutableList

data class MonthlyCategoryViewState(
    val month: String,
    val type: String,
    val categories: ImmutableList<LoyaltyCategory>,
    val monthNumber: Int,
) {
    /**
     * isSelected and isAchieved are separate flags, so a category can be both, either or neither.
     */
    data class LoyaltyCategory(
        val categoryId: Int,
        val title: String,
        val order: Int,
        val isSelected: Boolean,
        val isAchieved: Boolean,
        val imageUrl: String,
    )
}
