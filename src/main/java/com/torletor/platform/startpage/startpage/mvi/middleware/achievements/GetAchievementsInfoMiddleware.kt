/*
 * Turns each achievements request intent into a repository load and maps the outcome into
 * start-page effects. Only GetAchievements intents pass the filter, and nothing is emitted when
 * the brand's loyalty config lacks remote profile data support. On success, a category analytic
 * effect comes before the data effect. On error, the error effect comes before an analytic effect.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware.achievements

import com.lansatec.cardnumberone.api.datasources.ahievements.AchievementsRepository
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.startpage.analytics.CategoriesLoy
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect.Achievements.AchievementsInfo
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect.Achievements.GetAchievements
import com.torletor.platform.startpage.startpage.mvi.isAbandonedStartPageRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class GetAchievementsInfoMiddleware(
    private val achievementsRepository: AchievementsRepository,
    private val brandConfigProvider: BrandConfigProvider,
) : (Flow<StartPageEffect>, Flow<*>) -> Flow<StartPageEffect> {

    override fun invoke(
        intentFlow: Flow<StartPageEffect>,
        stateFlow: Flow<*>
    ): Flow<StartPageEffect> {
        return intentFlow
            .filterIsInstance<GetAchievements>()
            .transformLatest {
                emitAll(
                    flow {
                        if (!brandConfigProvider.loyalty().supportsLoyaltyRemoteDataInProfile) return@flow
                        when (val data = achievementsRepository.getAchievements()) {
                            is NetworkResult.Success -> {
                                val onboardingAchievements = data.data
                                val categories = onboardingAchievements.categories
                                // Categories are reported only if the list is non-empty and no
                                // category is empty: an empty list, or three categories with one
                                // empty, gives NON_CATEGORIES.
                                when (categories.isNotEmpty() && categories.all { category -> !category.isEmpty }) {
                                    true -> emit(StartPageEffect.Analytic.CategoriesLoyInfo(CategoriesLoy.CATEGORIES))
                                    false -> emit(StartPageEffect.Analytic.CategoriesLoyInfo(CategoriesLoy.NON_CATEGORIES))
                                }
                                // Carries the whole repository payload, not only its categories.
                                emit(AchievementsInfo.Success(onboardingAchievements))
                            }

                            is NetworkResult.Error -> {
                                if (!brandConfigProvider.loyalty().supportsLoyaltyRemoteDataInProfile) return@flow
                                // Requests matched by isAbandonedStartPageRequest end silently,
                                // with neither an error effect nor an analytic effect.
                                if (data.isAbandonedStartPageRequest()) return@flow
                                emit(
                                    AchievementsInfo.Error(
                                        false,
                                        error = data.error
                                    )
                                )
                                // Failures are tagged FALSE for analytics, distinct from both
                                // category outcomes on success.
                                emit(StartPageEffect.Analytic.CategoriesLoyInfo(CategoriesLoy.FALSE))
                            }
                        }
                    }
                )
            }
    }
}
