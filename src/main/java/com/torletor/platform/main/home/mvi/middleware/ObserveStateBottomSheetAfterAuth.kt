/*
 * Emits a newbie-offer Loaded effect when the newbie-offer trigger asks for the start page or main
 * screen and the fetched user qualifies for a coupon discount. It combines the repository's
 * trigger flow with fetched-user effects. On each combined value it reads the promo toggle
 * override, the auth status and the delivery type from the home state.
 */
package com.torletor.platform.main.home.mvi.middleware

import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.availableDiscounts.AvailableDiscountsRepository
import com.torletor.platform.entity.availablediscountsinfo.AvailableDiscountsNewbieOfferTrigger
import com.torletor.platform.main.android.utils.getCouponDiscountInfo
import com.torletor.platform.main.home.mvi.effects.OverlayCandidateStorageEffect
import com.torletor.platform.main.home.mvi.effects.UserEffect
import com.torletor.platform.main.home.mvi.states.HomeState
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Implemented as a function type, so it is invoked directly with the effect and state flows.
 */
class ObserveStateBottomSheetAfterAuth(
    private val authStatusDataSource: AuthStatusDataSource,
    private val availableDiscountsRepository: AvailableDiscountsRepository,
    private val togglesRepository: TogglesRepository,
) : (Flow<UserEffect>, Flow<HomeState>) -> Flow<OverlayCandidateStorageEffect.NewbieOffer.Loaded> {
    /**
     * combine waits until both the trigger flow and a Fetched effect have emitted, then recomputes
     * with the latest of each whenever either one emits.
     */
    override operator fun invoke(
        effectFlow: Flow<UserEffect>,
        stateFlow: Flow<HomeState>,
    ): Flow<OverlayCandidateStorageEffect.NewbieOffer.Loaded> =
        combine(
            availableDiscountsRepository.changeNewbieOfferState,
            effectFlow.filterIsInstance<UserEffect.Fetched>(),
        ) { usersAvailableDiscountInfo, promoCountState ->
            val newPromoOverride = togglesRepository.newPromoV4Override()
            // A null override stays null here rather than becoming an empty list.
            val promoV4 = newPromoOverride?.toPersistentList()

            // The coupon info is always resolved (awaiting the first state) before the trigger is checked
            val hasCouponDiscount = getCouponDiscountInfo(
                promoV4,
                authStatusDataSource.isAuthorized(),
                promoCountState.user,
                stateFlow.first().receiveMethodsState.deliveryType,
            ) != null

            // Only true results pass the filter below. distinctUntilChanged then lets just the
            // first true through, so each collection emits Loaded at most once.
            usersAvailableDiscountInfo == AvailableDiscountsNewbieOfferTrigger.OPEN_START_PAGE_OR_MAIN &&
                hasCouponDiscount
        }.filter { it }
            .distinctUntilChanged()
            .map { OverlayCandidateStorageEffect.NewbieOffer.Loaded }
}
