/*
 * Holds a month's loyalty progress: level numbers, money spent and still needed, per-category
 * bonus progress and next month's categories. The nested Category and CategoryProgress types
 * define emptiness checks. A progress counts as empty when its category is null or is itself
 * empty.
 */
package com.torletor.platform.entity.cardnumberone.achievements

data class LoyaltyAchievements(
    val month: Int,
    val monthName: String,
    val selectCategoriesForMonth: Int,
    val selectCategoriesForMonthName: String,
    val currentMonthLoyaltyLevel: Int,
    val nextLoyaltyLevel: Int,
    val levelSpentMoney: Float,
    val levelNeedToSpendMoney: Float,
    val nextLevelMoney: Float,
    val showLoyaltyCongratulation: Boolean,
    val loyaltyBonusLevelReceived: Float,
    val categories: List<CategoryProgress>,
    val nextMonthCategories: List<Category>
) {
    /**
     * Тип модели данных категория
     *
     */
    data class Category(
        val id: String,
        val title: String?,
        val imageUrl: String?,
        val pageId: String?,
        val loyaltyCashback: Float?,
        val description: String?,
        val ordinalNumberIcon: Int?
    ) {
        /**
         * Uses the non-short-circuit and, so every check runs, and description and
         * ordinalNumberIcon are ignored. For example, an id of "", null title, imageUrl and
         * pageId, and a loyaltyCashback of 0f give true.
         */
        val isEmpty: Boolean
            get() = id.isEmpty() and (title.isNullOrEmpty()) and (imageUrl.isNullOrEmpty()) and (pageId.isNullOrEmpty()) and (loyaltyCashback == null || loyaltyCashback == 0f)
    }

    data class CategoryProgress(
        val category: Category?,
        val bonuses: Float,
        val isAchieved: Boolean
    ) {

        /**
         * Показать, пустой ли прогресс или нет.
         */
        val isEmpty: Boolean
            get() = (category == null) or (category?.isEmpty ?: true)
    }
}
