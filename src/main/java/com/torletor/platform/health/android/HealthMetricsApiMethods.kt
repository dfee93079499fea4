package com.torletor.platform.health.android

import com.torletor.platform.health.HealthMetricsApiMethodData
import com.torletor.platform.health.HealthMetricsRequestType
import com.torletor.platform.health.android.data.loyalty.getBonusCardsHandler
import com.torletor.platform.health.android.data.loyalty.usersLoyaltyAchievementsHandler
import com.torletor.platform.health.android.data.search.catalogCategoriesHandler
import com.torletor.platform.health.android.data.search.catalogItemsDetailsHandler
import com.torletor.platform.health.android.data.search.catalogItemsHandler
import com.torletor.platform.health.android.data.search.catalogItemsRecommendationsHandler

internal fun healthMetricsApiMethodsData(): Set<HealthMetricsApiMethodData> = setOf(
    HealthMetricsApiMethodData(HealthMetricsRequestType.GET, "users/bonuscards", "getBonusCards", getBonusCardsHandler),
    HealthMetricsApiMethodData(
        HealthMetricsRequestType.GET,
        "users/loyalty/achievements",
        "getUserLoyaltyAchievements",
        usersLoyaltyAchievementsHandler,
    ),
    HealthMetricsApiMethodData(HealthMetricsRequestType.POST, "catalog/items", "catalogItemsListing", catalogItemsHandler),
    HealthMetricsApiMethodData(HealthMetricsRequestType.GET, "catalog/items/{id}", "catalogItemsDetails", catalogItemsDetailsHandler),
    HealthMetricsApiMethodData(
        HealthMetricsRequestType.POST,
        "catalog/items/recommendations",
        "catalogItemsRecommendations",
        catalogItemsRecommendationsHandler,
    ),
    HealthMetricsApiMethodData(HealthMetricsRequestType.GET, "catalog/categories", "catalogCategories", catalogCategoriesHandler),
)
