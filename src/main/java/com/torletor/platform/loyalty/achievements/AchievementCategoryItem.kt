/*
 * Holds one achievement category entry as plain immutable data for the achievements screen.
 */
package com.torletor.platform.loyalty.achievements

data class AchievementCategoryItem(
    val id: String,
    val title: String,
    val subtitle: String?,
    val imageUrl: String,
    val pageId: String,
    val isAchieved: Boolean,
    val order: Int?
)
