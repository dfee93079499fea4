/*
 * Loads loyalty categories from the repository, keeps only entries whose name is non-empty and
 * converts them to loyalty Category objects. Available categories are filtered so they don't
 * repeat the selected ones, or the previous ones when nothing is selected. Saving sends only the
 * category ids along with the month offset.
 */
package ru.talrolor.ui.loyalty.integrations

import com.lansatec.cardnumberone.api.datasources.ahievements.CategoriesRepository
import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.entity.cardnumberone.achievements.Category
import com.torletor.platform.loyalty.categories.entities.CategoriesWrapper
import com.torletor.platform.loyalty.categories.entities.Category as LoyaltyCategory
import com.torletor.platform.loyalty.datasources.CategoriesDataSource
import com.torletor.platform.netcliententity.NetworkResult

class CategoriesDataSourceImpl(
	private val categoriesRepository: CategoriesRepository,
) : CategoriesDataSource {

	override suspend fun getCategories(): NetworkResult<CategoriesWrapper, BaseNetworkError> {
		val res = categoriesRepository.getCategories()
		return when (res) {
			is NetworkResult.Success -> {
				val categories = res.data
				val selected = categories.selectedCategories.filter { it.name.isNullOrEmpty().not() }
					.map { it.toLoyaltyCategory() }
				val oldCategories = categories.previousCategories.filter { it.name.isNullOrEmpty().not() }
					.map { it.toLoyaltyCategory() }
				val available = categories.availableCategories.filter { it.name.isNullOrEmpty().not() }
					.let {
						// Example: selected ids {1,2} and available {1,3} give {3}; with nothing
						// selected, previous {3} and available {1,3} give {1}.
						if (selected.isNotEmpty()) {
							it.filter { category -> selected.any { s -> s.id == category.id }.not() }
						} else {
							it.filter { category -> oldCategories.any { old -> old.id == category.id }.not() }
						}
					}
					.map { it.toLoyaltyCategory() }

				NetworkResult.Success(
					data = CategoriesWrapper(
						categories.monthNumber,
						categories.monthName,
						available,
						previousCategories = oldCategories,
						selectedCategories = selected,
					), traceId = res.traceId
				)
			}

			is NetworkResult.Error -> {
				NetworkResult.Error(error = res.error, traceId = res.traceId)
			}
		}
	}


	/**
	 * Only ids are sent, in list order, and monthDiff is forwarded as is, including null.
	 */
	override suspend fun saveCategories(categories: List<LoyaltyCategory>, monthDiff: Int?) =
		categoriesRepository.sendCategories(categories.map(LoyaltyCategory::id), monthDiff)

	/**
	 * requireNotNull throws IllegalArgumentException when name, imageUrl or pageId is null, so
	 * every input that reaches here must carry all three.
	 */
	private fun Category.toLoyaltyCategory(): LoyaltyCategory =
		LoyaltyCategory(
			id,
			requireNotNull(name),
			requireNotNull(imageUrl),
			requireNotNull(pageId),
			null,
			description,
		)

}
