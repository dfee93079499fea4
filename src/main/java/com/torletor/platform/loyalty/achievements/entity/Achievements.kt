package com.torletor.platform.loyalty.achievements.entity

import com.torletor.platform.loyalty.categories.entities.Category
import java.math.BigDecimal

/**
 * Achievement period info data model
 *
 * @property month Month of month achievements
 * @property monthName Month name of month achievements
 * @property currentMonthLoyaltyLevel Loyalty level number in current month period
 * @property nextLoyaltyLevel Loyalty level number in the next period that can be achieved
 * @property levelSpentMoney How much money user spent for achieving current level
 * @property levelNeedToSpendMoney How much money user needs to spend in current month for achieving current level
 * @property nextLevelMoney How much money user needs to spend in current month for achieving next level
 * @property showLoyaltyCongratulation Does user need to see congratulation popup for achieved loyalty level this month
 * @property loyaltyBonusLevelReceived Bonuses received for achieved level
 * @property categories Achieved categories list by user in current month
 * @property nextMonthCategories Categories chosen for next month
 * @property healthMetricCategoriesIncorrect Whether the chosen categories list for current month is incorrect
 * @property healthMetricNextMonthCategoriesIncorrect Whether the chosen categories list for next month is incorrect
 */
data class Achievements(
    val month: Int,
    val monthName: String,
    val selectCategoriesForMonth: String,
    val currentMonthLoyaltyLevel: Int,
    val nextLoyaltyLevel: Int,
    val levelSpentMoney: BigDecimal,
    val levelNeedToSpendMoney: BigDecimal,
    val nextLevelMoney: BigDecimal,
    val showLoyaltyCongratulation: Boolean,
    val loyaltyBonusLevelReceived: BigDecimal,
    val categories: List<AchievementCategory>,
    val nextMonthCategories: List<Category>,
    val healthMetricCategoriesIncorrect: Boolean?,
    val healthMetricNextMonthCategoriesIncorrect: Boolean?,
)
