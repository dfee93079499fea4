package com.lansatec.cardnumberone.card.content.datamatrixdesign

import com.torletor.platform.entity.cardnumberone.achievements.LoyaltyAchievements
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/**
 * Fixed sample list of five categories with empty icons and null description, color and emoji.
 * percents and isReached are set independently rather than derived from each other, so the list
 * shows reached and unreached items side by side.
 */
val previewCategories: PersistentList<LoyaltyAchievements.CategoryProgress> = persistentListOf(
    LoyaltyAchievements.CategoryProgress(
        category = LoyaltyAchievements.Category(
            id = "1",
            name = "Молоко",
            icon = "",
            description = null,
            maxCount = 5.0f,
            color = null,
            emoji = null
        ),
        percents = 100.0f,
        isReached = true
    ),
    LoyaltyAchievements.CategoryProgress(
        category = LoyaltyAchievements.Category(
            id = "2",
            name = "Фрукты",
            icon = "",
            description = null,
            maxCount = 3.0f,
            color = null,
            emoji = null
        ),
        percents = 50.0f,
        isReached = true
    ),
    LoyaltyAchievements.CategoryProgress(
        category = LoyaltyAchievements.Category(
            id = "3",
            name = "Овощи",
            icon = "",
            description = null,
            maxCount = 2.0f,
            color = null,
            emoji = null
        ),
        percents = 20.0f,
        isReached = false
    ),
    LoyaltyAchievements.CategoryProgress(
        category = LoyaltyAchievements.Category(
            id = "4",
            name = "Мясо",
            icon = "",
            description = null,
            maxCount = 2.0f,
            color = null,
            emoji = null
        ),
        percents = 20.0f,
        isReached = false
    ),
    LoyaltyAchievements.CategoryProgress(
        category = LoyaltyAchievements.Category(
            id = "5",
            name = "Рыба",
            icon = "",
            description = null,
            maxCount = 2.0f,
            color = null,
            emoji = null
        ),
        percents = 20.0f,
        isReached = false
    )
)
