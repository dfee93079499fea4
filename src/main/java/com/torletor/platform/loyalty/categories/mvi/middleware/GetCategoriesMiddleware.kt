/*
 * Turns each FetchCategories effect into the outcome of loading categories: CategoriesFetched on
 * success or CategoriesError on failure. The class is itself a function from the effect and state
 * flows to an output effect flow, so it can serve as MVI middleware; the state flow is never read.
 * On success it first reports a selection-shown analytics event, then asks
 * selectPreviousCategories whether earlier choices apply. Because mapLatest is used, a newer fetch
 * request cancels one still in flight.
 */
package com.torletor.platform.loyalty.categories.mvi.middleware

import com.torletor.platform.loyalty.analytics.LoyaltyAnalytics
import com.torletor.platform.loyalty.analytics.additional.CategoriesOpenScreenSource
import com.torletor.platform.loyalty.analytics.additional.CategoriesSelectionShownSource
import com.torletor.platform.loyalty.analytics.additional.CategoriesSelectionShownTypes
import com.torletor.platform.loyalty.categories.mvi.CategoriesEffect
import com.torletor.platform.loyalty.categories.mvi.CategoriesState
import com.torletor.platform.loyalty.datasources.CategoriesDataSource
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.mapLatest

/**
 * A null analyticsSelectionShownTypes skips the analytics event entirely.
 */
class GetCategoriesMiddleware(
    private val categoriesDataSource: CategoriesDataSource,
    private val loyaltyAnalytics: LoyaltyAnalytics,
    private val openScreenSource: CategoriesOpenScreenSource,
    private val analyticsSelectionShownTypes: CategoriesSelectionShownTypes?,
    private val selectPreviousCategories: suspend () -> Boolean
) : (Flow<CategoriesEffect>, Flow<CategoriesState>) -> Flow<CategoriesEffect> {

    override fun invoke(
        action: Flow<CategoriesEffect>,
        state: Flow<CategoriesState>
    ): Flow<CategoriesEffect> {

        // Other effect types are dropped here rather than passed through, so the output carries
        // only fetch results.
        return action.filterIsInstance<CategoriesEffect.FetchCategories>()
            .mapLatest {
                when (val result = categoriesDataSource.getCategories()) {
                    is NetworkResult.Success -> {
                        analyticsSelectionShownTypes?.let {
                            // Each open-screen source maps to its analytics counterpart, with CARD
                            // becoming CARD1; any other value falls back to LOYALTY_DETAIL.
                            val source = when (openScreenSource) {
                                CategoriesOpenScreenSource.LOYALTY_DETAIL -> CategoriesSelectionShownSource.LOYALTY_DETAIL
                                CategoriesOpenScreenSource.PROFILE -> CategoriesSelectionShownSource.PROFILE
                                CategoriesOpenScreenSource.MAIN_PAGE -> CategoriesSelectionShownSource.MAIN_PAGE
                                CategoriesOpenScreenSource.CARD -> CategoriesSelectionShownSource.CARD1
                                CategoriesOpenScreenSource.ORDER_HISTORY -> CategoriesSelectionShownSource.ORDER_HISTORY
                                else -> CategoriesSelectionShownSource.LOYALTY_DETAIL
                            }
                            loyaltyAnalytics.categoriesSelectionShown(sourceScreen = source, categoriesSelectionShownTypes = it)
                        }
                        val wrapper = result.data

                        // selectPreviousCategories suspends here, after analytics, so the effect
                        // is emitted only once it returns.
                        CategoriesEffect.CategoriesFetched(
                            wrapper,
                            selectPreviousCategories()
                        )
                    }

                    is NetworkResult.Error -> {
                        // No analytics event is sent on failure; the error is forwarded unchanged.
                        CategoriesEffect.CategoriesError(result.error)
                    }
                }
            }
    }
}
