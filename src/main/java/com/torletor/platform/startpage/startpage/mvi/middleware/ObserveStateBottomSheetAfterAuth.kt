/*
 * Emits a navigation effect to the available-discounts screen when the newbie-offer trigger is
 * OPEN_START_PAGE_OR_MAIN and a coupon discount exists for the fetched user and current delivery
 * type. Each time the offer trigger or a UserInfo.Fetched effect arrives, it reads toggles, auth
 * status and the latest page state, then drops results while a full-screen skeleton shows.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware

import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.availableDiscounts.AvailableDiscountsRepository
import com.torletor.platform.entity.availablediscountsinfo.AvailableDiscountsNewbieOfferTrigger
import com.torletor.platform.main.android.utils.getCouponDiscountInfo
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class ObserveStateBottomSheetAfterAuth(private val authStatusDataSource: AuthStatusDataSource, private val availableDiscountsRepository: AvailableDiscountsRepository, private val togglesRepository: TogglesRepository) : Function2<Flow<StartPageEffect>, Flow<StartPageState>, Flow<StartPageEffect.Navigation.ToAvailableDiscounts>> {
    /**
     * combine waits until both flows have emitted once, then re-runs the transform on each new
     * value from either, taking a fresh state.first() each time.
     */
    override fun invoke(effect: Flow<StartPageEffect>, state: Flow<StartPageState>): Flow<StartPageEffect.Navigation.ToAvailableDiscounts> = combine(
        availableDiscountsRepository.changeNewbieOfferState,
        effect
            .filterIsInstance<StartPageEffect.UserInfo.Fetched>(),
        transform = { newpromoNewbieOfferType, effect ->
            val toggleV4 = togglesRepository.newPromoV4Override()?.toPersistentList()
            val isAuthorized = authStatusDataSource.isAuthorized()
            val user = effect.user
            val currentState = state.first()
            val isDiscountByDeliveryType =
                getCouponDiscountInfo(toggleV4, isAuthorized, user, currentState.deliveryType) !=
                    null
            if (
                newpromoNewbieOfferType == AvailableDiscountsNewbieOfferTrigger.OPEN_START_PAGE_OR_MAIN &&
                    isDiscountByDeliveryType
            ) {
                // A matching trigger with a null coupon result, for example for an unsupported
                // delivery type, still yields false.
                true
            } else {
                false
            }
        }
    ).filter { launch ->
        val currentState = state.firstOrNull()
        // firstOrNull gives null if the state flow completes without emitting, which blocks
        // navigation here.
        launch && currentState != null && !currentState.isFullScreenSkeleton
    }.distinctUntilChanged().map {
        // Only true values pass the filter, so distinctUntilChanged lets the first through and
        // drops every later one, giving at most one navigation per collection.
        StartPageEffect.Navigation.ToAvailableDiscounts
    }
}
