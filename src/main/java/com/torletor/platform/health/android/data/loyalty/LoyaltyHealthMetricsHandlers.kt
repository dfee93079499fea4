/*
 * Turns loyalty API responses into health properties. Bonus cards are flagged when the list is
 * null or empty. Achievements are flagged separately for the current and the next month whenever a
 * category list has fewer than five entries; for example, four categories gives true.
 */
package com.torletor.platform.health.android.data.loyalty

import com.torletor.platform.health.HealthMetricsEventProperty
import org.openapitools.client.models.BonusCardsResponse
import org.openapitools.client.models.LoyaltyAchievementsResponse

public val getBonusCardsHandler: (BonusCardsResponse) -> List<HealthMetricsEventProperty> = { bonusCards ->
    listOf(
        HealthMetricsEventProperty(
            "cardsIsEmpty",
            bonusCards.cards.isNullOrEmpty(),
        ),
    )
}

public val usersLoyaltyAchievementsHandler: (LoyaltyAchievementsResponse) -> List<HealthMetricsEventProperty> = { loyaltyAchievementsResponse ->
    listOf(
        HealthMetricsEventProperty(
            "categoriesIncorrect",
            loyaltyAchievementsResponse.categories.size < 5,
        ),
        HealthMetricsEventProperty(
            "nextMonthCategoriesIncorrect",
            loyaltyAchievementsResponse.nextMonthCategories.size < 5,
        ),
    )
}
