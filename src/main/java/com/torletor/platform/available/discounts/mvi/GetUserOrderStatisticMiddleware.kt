/*
 * Turns each OrdersStatistic.Get effect into an analytics NewUserOfferShow effect followed by a
 * Fetched effect carrying coupon discount info. That info is built from the auth status, the promo
 * override toggle, the cached user and the delivery type in the current state. Because of
 * flatMapLatest, a newer Get cancels any computation still running for an earlier one. Any failure
 * is logged and emits nothing for that request.
 */
package com.torletor.platform.available.discounts.mvi

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.main.android.utils.getCouponDiscountInfo
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.CachedUserRepository
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Works as a middleware function: it takes the effect and state streams and returns the new
 * effects it produces.
 */
internal class GetUserOrderStatisticMiddleware(
    private val logger: LentaLogger,
    private val togglesRepository: TogglesRepository,
    private val authStatusDataSource: AuthStatusDataSource,
    private val cachedUserRepository: CachedUserRepository,
) : (
    Flow<AvailableDiscountsInfoEffect>,
    Flow<AvailableDiscountsInfoState>
) -> Flow<AvailableDiscountsInfoEffect> {

    override fun invoke(
        effectFlow: Flow<AvailableDiscountsInfoEffect>,
        stateFlow: Flow<AvailableDiscountsInfoState>,
    ): Flow<AvailableDiscountsInfoEffect> {
        return effectFlow
            .filterIsInstance<AvailableDiscountsInfoEffect.OrdersStatistic.Get>()
            .flatMapLatest { effect ->
                flow {
                    try {
                        val isAuthorized = authStatusDataSource.isAuthorized()
                        // A null override list is passed on as null rather than as an empty list.
                        val newPromoOverrides = togglesRepository.newPromoV4Override()?.toPersistentList()
                        val user = cachedUserRepository.user()
                        // first() reads only the current state once, so a later change of delivery
                        // type does not restart this computation.
                        val deliveryType = stateFlow.first().deliveryType
                        val couponDiscountInfo = getCouponDiscountInfo(
                            newPromoOverrides,
                            isAuthorized,
                            user,
                            deliveryType
                        )
                        // The new-user offer is shown only when coupon info exists and the experiment toggle is on
                        val isNewUserNewDesign = couponDiscountInfo != null &&
                                togglesRepository.expNewOfferNewUserV1().isEnabled()
                        // The analytics event is emitted before Fetched, so collectors see the
                        // offer-show event first.
                        emit(
                            AvailableDiscountsInfoEffect.Analytics.NewUserOfferShow(
                                effect.source,
                                isNewUserNewDesign,
                            )
                        )
                        emit(AvailableDiscountsInfoEffect.OrdersStatistic.Fetched(couponDiscountInfo))
                    } catch (ex: Throwable) {
                        // Cancellation from flatMapLatest must propagate, otherwise superseded
                        // requests would be logged as errors.
                        if (ex is CancellationException) throw ex
                        logger.logError(ex, owningTeam = ErrorOwningTeam.GR)
                    }
                }
            }
    }
}
