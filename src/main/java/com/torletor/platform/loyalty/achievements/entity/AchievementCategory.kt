package com.torletor.platform.loyalty.achievements.entity

import com.torletor.platform.loyalty.categories.entities.Category
import java.math.BigDecimal

/**
 * Category to achievement data model
 * @property category entity, can be null
 * @property bonuses Bonuses received for category
 * @property isAchieved Was the user able to achieve the category
 */
data class AchievementCategory(
    val category: Category?,
    val bonuses: BigDecimal,
    val isAchieved: Boolean,
)
