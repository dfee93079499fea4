/*
 * Reports the analytics effects of the zoo club to ZooClubAnalytics, mostly by mapping each effect
 * type straight to one event method. Non-analytics effects are filtered out, and the returned flow
 * emits nothing, so reporting happens only while it is collected. The screen-view event is the one
 * case that uses state, taking the auth flag from the first state the state flow emits.
 */
package com.lansatec.clubs.zooclub.mvi.middleware

import com.lansatec.clubs.zooclub.mvi.ZooClubEffect
import com.lansatec.clubs.zooclub.mvi.ZooClubState
import com.lansatec.clubs.zooclub.mvi.analytics.ZooClubAnalytics

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest

class AnalyticsMiddleware(
    private val analytics: ZooClubAnalytics,
) : (Flow<ZooClubEffect>, Flow<ZooClubState>) -> Flow<Unit> {

    /**
     * flatMapLatest cancels the previous block when a new effect arrives. So an effect still
     * suspended in states.first(), waiting for a state, is dropped without being reported.
     */
    override fun invoke(
        effects: Flow<ZooClubEffect>,
        states: Flow<ZooClubState>
    ): Flow<Unit> = effects.filterIsInstance<ZooClubEffect.Analytics>().flatMapLatest { effect ->
        val state = states.first()
        when (effect) {
            is ZooClubEffect.Analytics.CategoryCarouselShown -> {
                analytics.categoryCarouselShown()
            }

            is ZooClubEffect.Analytics.EntryPressed -> {
                analytics.clubZooJoinPressed()
            }

            is ZooClubEffect.Analytics.ExitPressed -> {
                analytics.clubZooExitPressed()
            }

            is ZooClubEffect.Analytics.FaqPressed -> {
                analytics.clubZooFaqPressed()
            }

            is ZooClubEffect.Analytics.PetAddPressed -> {
                analytics.clubZooPetAddPressed()
            }

            is ZooClubEffect.Analytics.PromotionViewedByScroll -> {
                throw NullPointerException()
            }

            is ZooClubEffect.Analytics.ViewScreen -> {
                // A null auth flag is reported as not authenticated.
                analytics.viewClubZoo(state.isAuth ?: false)
            }

            is ZooClubEffect.Analytics.CouponView -> {
                analytics.couponShown()
            }

            is ZooClubEffect.Analytics.BannerShown -> {
                analytics.bannerShown()
            }

            is ZooClubEffect.Analytics.BannerSetShown -> {
                analytics.bannerCellShown()
            }

            is ZooClubEffect.Analytics.ProductsCarouselPressed -> {
                analytics.carouselPressed()
            }

            is ZooClubEffect.Analytics.ProductsCarouselShown -> {
                analytics.carouselShown()
            }
        }
        // Nothing is emitted downstream, because the analytics call is the only output.
        emptyFlow()
    }
}
