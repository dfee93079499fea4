package com.torletor.platform.entity.cardnumberone.achievements

/**
 * selectedCategories uses LoyaltyAchievements.Category, not the top-level Category class.
 */
data class CategoriesForChoose(
    val yearNumber: Int,
    val monthNumber: Int,
    val monthName: String,
    val availableCategories: ArrayList<Any>,
    val previousCategories: ArrayList<Any>,
    val selectedCategories: ArrayList<LoyaltyAchievements.Category>,
    val popularCategories: ArrayList<Any>
)
