/*
 * Fetches achievements from the repository and maps the network answer into the platform
 * Achievements entity, while errors pass through with their trace id. On success it throws away a
 * whole category list if any entry in it reports isEmpty. It builds Category objects with blank
 * fallbacks for missing fields and converts money amounts to BigDecimal through their string form.
 */
package ru.talrolor.ui.loyalty.integrations

import com.lansatec.cardnumberone.api.datasources.ahievements.AchievementsRepository
import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.loyalty.achievements.entity.AchievementCategory
import com.torletor.platform.loyalty.achievements.entity.Achievements
import com.torletor.platform.loyalty.categories.entities.Category
import com.torletor.platform.loyalty.datasources.AchievementsDataSource
import com.torletor.platform.netcliententity.NetworkResult

import java.math.BigDecimal

class AchievementsDataSourceImpl(
	private val achievementsRepository: AchievementsRepository,
) : AchievementsDataSource {

	override suspend fun getAchievements(): NetworkResult<Achievements, BaseNetworkError> {
		return generateAchievements()
	}

	private suspend fun generateAchievements(): NetworkResult<Achievements, BaseNetworkError> {
		val res = achievementsRepository.getAchievements()
		return when (res) {
			is NetworkResult.Success -> {
				val answer = res.data

				// One empty entry discards the whole list, not just that entry: a list of five
				// where one isEmpty becomes an empty list.
				val categories =
					if (answer.categories.any { it.isEmpty }) emptyList()
					else answer.categories

				val nextMonthCategories =
					if (answer.nextMonthCategories.any { it.isEmpty }) emptyList()
					else answer.nextMonthCategories

				val achievementCategories = categories.map {
					// A category whose id is null or empty becomes null, but its bonuses and
					// achieved flag are still kept for that slot.
					AchievementCategory(
						Category(
							it.category?.id.orEmpty(),
							it.category?.title.orEmpty(),
							it.category?.imageUrl.orEmpty(),
							it.category?.pageId.orEmpty(),
							null,
							it.category?.description,
						).takeIf { it.id.isNotEmpty() },
						it.bonuses.toString().toBigDecimal(),
						it.isAchieved,
					)
				}

				// The health-metric flags count the raw lists, so they still count entries the
				// emptiness check threw away. Going through toString keeps the printed decimal
				// digits, e.g. 12.5 stays 12.5, while BigDecimal(Double) keeps the double's exact
				// binary value.
				val achievements = Achievements(
					month = answer.month,
					monthName = answer.monthName,
					selectCategoriesForMonth = answer.selectCategoriesForMonthName,
					currentMonthLoyaltyLevel = answer.currentMonthLoyaltyLevel,
					nextLoyaltyLevel = answer.nextLoyaltyLevel,
					levelSpentMoney = answer.levelSpentMoney.toString().toBigDecimal(),
					levelNeedToSpendMoney = answer.levelNeedToSpendMoney.toString().toBigDecimal(),
					nextLevelMoney = answer.nextLevelMoney.toString().toBigDecimal(),
					showLoyaltyCongratulation = answer.showLoyaltyCongratulation,
					loyaltyBonusLevelReceived = answer.loyaltyBonusLevelReceived.toString().toBigDecimal(),
					categories = achievementCategories,
					nextMonthCategories = nextMonthCategories.map {
						// Next-month entries are always turned into a Category, with no id check
						// like the one in the current-month mapping.
						Category(
							it.id,
							it.title.orEmpty(),
							it.imageUrl.orEmpty(),
							it.pageId.orEmpty(),
							null,
							it.description,
						)
					},
					healthMetricCategoriesIncorrect = answer.categories.size != 5,
					healthMetricNextMonthCategoriesIncorrect = answer.nextMonthCategories.size != 5,
				)
				NetworkResult.Success<Achievements, BaseNetworkError>(achievements, traceId = res.traceId)
			}

			is NetworkResult.Error -> {
				// The error is rewrapped for the Achievements result type, and its error object
				// and traceId pass through unchanged.
				NetworkResult.Error<Achievements, BaseNetworkError>(error = res.error, traceId = res.traceId)
			}
		}
	}
}
