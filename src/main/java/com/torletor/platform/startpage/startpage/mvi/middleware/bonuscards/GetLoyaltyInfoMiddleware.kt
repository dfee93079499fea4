/*
 * Turns each request for loyalty info on the start page into result effects. If the brand's
 * loyalty config allows remote loyalty data, it loads the loyalty profile and publishes the points
 * and stamps. It then either asks for achievements or skips them, and reports a loyalty category
 * to analytics. The state flow is accepted but never read. Because transformLatest is used, a new
 * GetInfo request cancels the unfinished handling of the previous one, including any network call
 * in flight.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware.bonuscards

import com.lansatec.cardnumberone.api.datasources.LoyaltyProfileRepository
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.startpage.analytics.CategoriesLoy
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.isAbandonedStartPageRequest

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.transformLatest

/**
 * Middleware стартовой страницы для выполнения запроса на получение информации о программе лояльности
 */
class GetLoyaltyInfoMiddleware(
    private val loyaltyProfileRepository: LoyaltyProfileRepository,
    private val brandConfigProvider: BrandConfigProvider
) : (Flow<StartPageEffect>, Flow<*>) -> Flow<StartPageEffect> {

    override fun invoke(
        action: Flow<StartPageEffect>,
        state: Flow<*>
    ): Flow<StartPageEffect> {
        // Only GetInfo effects are handled here. The output flow carries nothing but the effects
        // emitted below, so other incoming effects are not passed through.
        return action.filterIsInstance<StartPageEffect.BonusCard.LoyaltyInfo.GetInfo>()
            .transformLatest {
                // With remote loyalty data turned off, no request is made and no LoyaltyInfo
                // effect is produced; only the achievements skip is emitted.
                if (!brandConfigProvider.loyalty().supportsLoyaltyRemoteDataInProfile) {
                    emit(StartPageEffect.Achievements.AchievementsInfo.SkipLoading)
                } else {
                    when (val result = loyaltyProfileRepository.getLoyaltyProfile()) {
                        is NetworkResult.Success -> {
                            // The loyalty data is emitted first, before any achievements or
                            // analytics effect, so consumers receive the points and stamps ahead
                            // of the branch below.
                            emit(
                                StartPageEffect.BonusCard.LoyaltyInfo.Success(
                                    points = result.data.bonus.points,
                                    pointsExpirationDate = result.data.bonus.expirationDate,
                                    stampsExpirationDate = result.data.stamps.expirationDate,
                                    stamps = result.data.stamps.points,
                                    isNewLoyaltyProgramMember = result.data.loyaltyParams.isNewLoyaltyProgramMember,
                                    isUserPro = result.data.loyaltyParams.isUserPro,
                                    isBonusGameChoice = result.data.loyaltyParams.isBonusGameChoice
                                )
                            )
                            // Only one combination requests achievements: a new member who is not
                            // pro and has chosen the bonus game (true, false, true), and it emits
                            // no analytics effect. Every other combination, for example (true,
                            // true, any) or (false, any, any), emits the NON_CATEGORIES analytic
                            // followed by SkipLoading.
                            if (result.data.loyaltyParams.isNewLoyaltyProgramMember) {
                                if (!result.data.loyaltyParams.isUserPro) {
                                    if (result.data.loyaltyParams.isBonusGameChoice) {
                                        emit(StartPageEffect.Achievements.GetAchievements)
                                    } else {
                                        emit(
                                            StartPageEffect.Analytic.CategoriesLoyInfo(
                                                categoriesLoy = CategoriesLoy.NON_CATEGORIES
                                            )
                                        )
                                        emit(StartPageEffect.Achievements.AchievementsInfo.SkipLoading)
                                    }
                                } else {
                                    emit(
                                        StartPageEffect.Analytic.CategoriesLoyInfo(
                                            categoriesLoy = CategoriesLoy.NON_CATEGORIES
                                        )
                                    )
                                    emit(StartPageEffect.Achievements.AchievementsInfo.SkipLoading)
                                }
                            } else {
                                emit(StartPageEffect.Analytic.CategoriesLoyInfo(categoriesLoy = CategoriesLoy.NON_CATEGORIES))
                                emit(StartPageEffect.Achievements.AchievementsInfo.SkipLoading)
                            }
                        }
                        is NetworkResult.Error -> {
                            // The config flag is read again here through loyalty(). If this read
                            // returns false, an error produces no effect at all.
                            if (brandConfigProvider.loyalty().supportsLoyaltyRemoteDataInProfile) {
                                // An abandoned start page request is dropped silently. No error,
                                // skip or analytics effect is emitted for it.
                                if (!result.isAbandonedStartPageRequest()) {
                                    // Any other failure emits three effects in this order: the
                                    // loyalty error, an achievements error with isNavigated set to
                                    // true, and the FALSE analytics category.
                                    emit(StartPageEffect.BonusCard.LoyaltyInfo.Error(result.error))
                                    emit(
                                        StartPageEffect.Achievements.AchievementsInfo.Error(
                                            isNavigated = true,
                                            result.error
                                        )
                                    )
                                    emit(StartPageEffect.Analytic.CategoriesLoyInfo(categoriesLoy = CategoriesLoy.FALSE))
                                }
                            }
                        }
                    }
                }
            }
    }
}
