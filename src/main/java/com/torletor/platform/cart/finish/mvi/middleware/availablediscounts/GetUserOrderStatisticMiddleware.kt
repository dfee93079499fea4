/*
 * Turns each OrdersStatistic.Get effect into one OrdersStatistic.Fetched effect carrying coupon
 * discount info. It reads a snapshot of the cart-finish state and the auth status, then builds the
 * info from toggle overrides, the user (only when authorized) and the delivery type. A newer Get
 * cancels any run still in progress. Failures other than cancellation are logged, and no effect is
 * emitted for them.
 */
package com.torletor.platform.cart.finish.mvi.middleware.availablediscounts

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.main.android.utils.getCouponDiscountInfo
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.UserRepository
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Works as a function that maps the incoming effect stream and the state stream to outgoing
 * effects.
 */
internal class GetUserOrderStatisticMiddleware(
    private val userRepository: UserRepository,
    private val logger: LentaLogger,
    private val togglesRepository: TogglesRepository,
    private val authStatusDataSource: AuthStatusDataSource
) : (Flow<CartFinishEffect>, Flow<CartFinishState>) -> Flow<CartFinishEffect> {

    override fun invoke(actionsFlow: Flow<CartFinishEffect>, stateFlow: Flow<CartFinishState>): Flow<CartFinishEffect> {
        // flatMapLatest drops the inner flow of an earlier Get when a new one arrives, so only the
        // latest request can emit.
        return actionsFlow.filterIsInstance<CartFinishEffect.OrdersStatistic.Get>().flatMapLatest {
            flow {
                try {
                    // Suspends until stateFlow yields a value, then uses that single snapshot for
                    // the rest of this run.
                    val state = stateFlow.first()
                    val isAuthorized = authStatusDataSource.isAuthorized()

                    val fetchedCouponForUnauthorized = getCouponDiscountInfo(
                        togglesRepository.newPromoV4Override()?.toPersistentList(),
                        isAuthorized,
                        if (isAuthorized) {
                            userRepository.getUser()
                        } else {
                            null
                        },
                        state.deliveryType
                    )

                    // Title and subtitle come from the coupon info already in state, not from the
                    // newly computed one, and fall back to empty strings when it is null.
                    emit(
                        CartFinishEffect.OrdersStatistic.Fetched(
                            couponDiscountInfo = fetchedCouponForUnauthorized,
                            couponTitle = state.availableDiscountsState.couponDiscountInfo?.widgetTitle.orEmpty(),
                            couponSubTitle = state.availableDiscountsState.couponDiscountInfo?.widgetText.orEmpty()
                        )
                    )
                } catch (e: CancellationException) {
                    // Rethrown so that cancellation from flatMapLatest stops the flow instead of
                    // being logged as an error.
                    throw e
                } catch (e: Throwable) {
                    // The error is swallowed after logging, so this Get produces no Fetched
                    // effect.
                    logger.logError(e, owningTeam = ErrorOwningTeam.CH)
                }
            }
        }
    }
}
