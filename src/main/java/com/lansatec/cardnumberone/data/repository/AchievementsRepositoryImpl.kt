/*
 * Implements AchievementsRepository on top of UsersLoyaltyApi: one method loads the user's loyalty
 * achievements and turns the response into a domain LoyaltyAchievements, the other calls the
 * endpoint that hides the achievements congratulation. Both route the request through networkCall
 * with an apiCall lambda, a convert lambda, the shared logger and a trailing null argument. Both
 * pass ApiOptions("LOY"). The only shared state is the injected API client and logger, and this
 * code needs no particular call order.
 */
package com.lansatec.cardnumberone.data.repository

import com.lansatec.cardnumberone.api.datasources.ahievements.AchievementsRepository
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.entity.cardnumberone.achievements.LoyaltyAchievements
import com.torletor.platform.netclient.mappers.networkCall
import org.openapitools.client.apis.UsersLoyaltyApi
import org.openapitools.client.infrastructure.ApiOptions

/**
 * Holds no state of its own, so one instance can serve both calls.
 */
class AchievementsRepositoryImpl(
    private val usersLoyaltyApi: UsersLoyaltyApi,
    private val logger: LentaLogger
) : AchievementsRepository {

    /**
     * The month and level fields are copied as they are. In categories, each item's category may
     * be null. When it is, id and title fall back to empty strings through orEmpty, while
     * imageUrl, pageId, loyaltyCashback and description stay null. For example, an item with a
     * null category and isAchieved true yields a Category with id "" and title "", with bonuses
     * and isAchieved kept. nextMonthCategories are mapped directly. ordinalNumberIcon is always
     * set to null here.
     */
    override suspend fun getAchievements() =
        networkCall(
            apiCall = { usersLoyaltyApi.getUserLoyaltyAchievements(ApiOptions("LOY")) },
            convert = { response ->
                LoyaltyAchievements(
                    month = response.month,
                    monthName = response.monthName,
                    selectCategoriesForMonth = response.selectCategoriesForMonth,
                    selectCategoriesForMonthName = response.selectCategoriesForMonthName,
                    currentMonthLoyaltyLevel = response.currentMonthLoyaltyLevel,
                    nextLoyaltyLevel = response.nextLoyaltyLevel,
                    levelSpentMoney = response.levelSpentMoney,
                    levelNeedToSpendMoney = response.levelNeedToSpendMoney,
                    nextLevelMoney = response.nextLevelMoney,
                    showLoyaltyCongratulation = response.showLoyaltyCongratulation,
                    loyaltyBonusLevelReceived = response.loyaltyBonusLevelReceived,
                    categories = response.categories.map { model ->
                        LoyaltyAchievements.CategoryProgress(
                            category = LoyaltyAchievements.Category(
                                id = model.category?.id.orEmpty(),
                                title = model.category?.title.orEmpty(),
                                imageUrl = model.category?.imageUrl,
                                pageId = model.category?.pageId,
                                loyaltyCashback = model.category?.loyaltyCashback,
                                description = model.category?.description,
                                ordinalNumberIcon = null
                            ),
                            bonuses = model.bonuses,
                            isAchieved = model.isAchieved
                        )
                    },
                    nextMonthCategories = response.nextMonthCategories.map { model ->
                        LoyaltyAchievements.Category(
                            id = model.id,
                            title = model.title,
                            imageUrl = model.imageUrl,
                            pageId = model.pageId,
                            loyaltyCashback = model.loyaltyCashback,
                            description = model.description,
                            ordinalNumberIcon = null
                        )
                    }
                )
            },
            logger = logger,
            null
        )

    /**
     * convert ignores the response body and returns Unit, so the result carries no data beyond
     * whatever networkCall reports for the request itself.
     */
    override suspend fun achievementCongratulationsShown() =
        networkCall(
            apiCall = {
                usersLoyaltyApi.hideUserLoyaltyAchievementsCongratulation(
                    ApiOptions("LOY")
                )
            },
            convert = {},
            logger = logger,
            null
        )

}
