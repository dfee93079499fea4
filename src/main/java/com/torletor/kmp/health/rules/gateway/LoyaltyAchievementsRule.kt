package com.torletor.kmp.health.rules.gateway

import com.torletor.kmp.health.HealthBodyRule
import kotlinx.serialization.SerializationException

/**
 * Правило для `loyalty-achievements`.
 *
 * Проверяет длину двух списков — категории и категории
 * на следующий месяц. Каждый должен содержать ровно
 * 5 категорий.
 */
val loyaltyAchievementsRule: HealthBodyRule = HealthBodyRule { bytes ->
    val text = bytes.decodeToString()
    // A body that fails to parse yields only isBodyUnreadable, without the count flags.
    val body = try {
        JSON.decodeFromString(LoyaltyAchievementsBody.serializer(), text)
    } catch (e: SerializationException) {
        null
    }

    if (body == null) {
        mapOf("isBodyUnreadable" to true)
    } else {
        // An absent list defaults to empty and is flagged; so are 4 or 6 categories.
        mapOf(
            "categoriesIncorrect" to (body.categories.size != EXPECTED_CATEGORIES_COUNT),
            "nextMonthCategoriesIncorrect" to (body.nextMonthCategories.size != EXPECTED_CATEGORIES_COUNT),
        )
    }
}

/** Ожидаемое число категорий в каждом списке. */
private const val EXPECTED_CATEGORIES_COUNT = 5
