/*
 * Holds a fixed, immutable list of loyalty category progress entries built entirely from literal
 * values, with no loading or computation.
 */
package com.lansatec.cardnumberone.card.content.datamatrixdesign

import com.torletor.platform.entity.cardnumberone.achievements.LoyaltyAchievements
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/**
 * There are five entries with distinct ids from "1" to "5". Bonuses fall 100, 50, 20, 20, 20 and
 * cashback falls 5, 3, 2, 2, 2. Only the first two entries are achieved, so the list covers both
 * the achieved and the not-achieved states. Description, pageId and ordinalNumberIcon are null in
 * every entry.
 */
val previewCategories: PersistentList<LoyaltyAchievements.CategoryProgress> = persistentListOf(
    LoyaltyAchievements.CategoryProgress(
        category = LoyaltyAchievements.Category(
            id = "1",
            title = "Молоко",
            imageUrl = "",
            description = null,
            loyaltyCashback = 5.0f,
            pageId = null,
            ordinalNumberIcon = null
        ),
        bonuses = 100.0f,
        isAchieved = true
    ),
    LoyaltyAchievements.CategoryProgress(
        category = LoyaltyAchievements.Category(
            id = "2",
            title = "Фрукты",
            imageUrl = "",
            description = null,
            loyaltyCashback = 3.0f,
            pageId = null,
            ordinalNumberIcon = null
        ),
        bonuses = 50.0f,
        isAchieved = true
    ),
    LoyaltyAchievements.CategoryProgress(
        category = LoyaltyAchievements.Category(
            id = "3",
            title = "Овощи",
            imageUrl = "",
            description = null,
            loyaltyCashback = 2.0f,
            pageId = null,
            ordinalNumberIcon = null
        ),
        bonuses = 20.0f,
        isAchieved = false
    ),
    LoyaltyAchievements.CategoryProgress(
        category = LoyaltyAchievements.Category(
            id = "4",
            title = "Мясо",
            imageUrl = "",
            description = null,
            loyaltyCashback = 2.0f,
            pageId = null,
            ordinalNumberIcon = null
        ),
        bonuses = 20.0f,
        isAchieved = false
    ),
    LoyaltyAchievements.CategoryProgress(
        category = LoyaltyAchievements.Category(
            id = "5",
            title = "Рыба",
            imageUrl = "",
            description = null,
            loyaltyCashback = 2.0f,
            pageId = null,
            ordinalNumberIcon = null
        ),
        bonuses = 20.0f,
        isAchieved = false
    )
)
