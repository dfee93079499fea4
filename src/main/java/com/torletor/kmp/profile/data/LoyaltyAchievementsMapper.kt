/*
 * Summarises loyalty achievements as the month number plus two flags that say whether this month's
 * and next month's categories count as empty.
 */
package com.torletor.kmp.profile.data

import com.gateway.api.v1.LoyaltyAchievementsResponse
import com.torletor.kmp.profile.repository.LoyaltyAchievementsMonths

internal class LoyaltyAchievementsMapper : Mapper<LoyaltyAchievementsMonths, LoyaltyAchievementsResponse> {
    override fun map(input: LoyaltyAchievementsResponse): LoyaltyAchievementsMonths {
        val currentCategories = input.categories
        // The flag is true when the list is empty or when any entry's category is null or reports
        // itself empty, so two categories with one empty give true.
        val currentCategoriesEmpty = currentCategories.isEmpty() ||
            currentCategories.any { it.category?.isEmptyCategory() != false }
        val nextCategories = input.nextMonthCategories
        // The same rule applies here, except that the list entries themselves may be null, and a
        // null entry counts as empty.
        val nextCategoriesEmpty = nextCategories.isEmpty() ||
            nextCategories.any { it?.isEmptyCategory() != false }
        return LoyaltyAchievementsMonths(
            monthNumber = input.month,
            currentEmpty = currentCategoriesEmpty,
            nextEmpty = nextCategoriesEmpty,
        )
    }
}
