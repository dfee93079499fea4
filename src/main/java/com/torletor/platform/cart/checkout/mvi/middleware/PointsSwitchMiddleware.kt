/*
 * Turns each points-switch toggle effect into a sequence of follow-up effects for the checkout MVI
 * flow. For each switch it takes a snapshot of the current checkout state and calls the repository
 * to apply or cancel loyalty points, depending on that snapshot. On success it reloads the cart
 * and emits a rebuilt summary. A network error or thrown exception ends the sequence with an error
 * snackbar followed by SwitchFail. The apply-points data source and analytics are updated only
 * after the server call succeeds.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.ErrorType
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.log.Screens
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartLookupRepository
import com.torletor.platform.cart.CartPageView
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.toAnalyticsNaming
import com.torletor.platform.cart.analytics.toCheckoutStepSource
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.android.error.PointsSwitchDependentFieldsException
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.health.HealthInfo
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.receivemethod.datasource.ApplyPointsDataSource
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/*
 * Handle Toggle Events on Points Switch Action;
 * Update State using CheckoutEffect
 */
internal class PointsSwitchMiddleware(
    private val cartLookupRepository: CartLookupRepository,
    private val cartCheckoutRepository: CartCheckoutRepository,
    private val applyPointsDataSource: ApplyPointsDataSource,
    private val adapter: CheckoutResponseToEffectAdapter,
    private val cartAnalytics: CartAnalytics,
    private val logger: LentaLogger,
    private val cartCache: CartCache,
) : (Flow<CheckoutEffect>, Flow<CheckoutState>) -> Flow<CheckoutEffect> {

    /**
     * Only Switch effects are handled. flatMapLatest cancels the handling of an earlier switch
     * when a newer one arrives, so only the latest toggle's requests run to completion.
     */
    override fun invoke(
        actions: Flow<CheckoutEffect>,
        states: Flow<CheckoutState>
    ): Flow<CheckoutEffect> = actions
        .filterIsInstance<CheckoutEffect.Points.Switch>()
        .flatMapLatest {
            flow {
                // The state is read once per switch, so the branch below follows whatever value
                // isApplied holds when the switch is handled.
                val state = states.first()
                // One health info is reused for the points call and the cart lookup that follows,
                // which ties both requests to the same switch.
                val health = generateHealthInfo()
                try {
                    // True applies points and false cancels them. Null emits nothing at all, not
                    // even SwitchFail.
                    when (state.points.isApplied) {
                        true -> {
                            if (state.promo.activePromocode != null) {
                                // Mutually exclusive condition;
                                // Fail fast with error
                                emit(CheckoutEffect.SnackBar.Error(true, PointsSwitchDependentFieldsException()))
                                emit(CheckoutEffect.Points.SwitchFail)
                                return@flow
                            }
                            // Apply loyalty points
                            val pointsValue = state.points.appliablePoints ?: BigDecimal.ZERO
                            emit(CheckoutEffect.Analytics.ViewCouponPressed(true))
                            // The analytics effect above has already been emitted, even if this
                            // call fails.
                            val applyPointsResponse = cartCheckoutRepository.loyaltyApplyPointsToOrder(health, pointsValue)
                            if (applyPointsResponse is NetworkResult.Error) {
                                emit(CheckoutEffect.SnackBar.ErrorBaseNetwork(true, applyPointsResponse.error))
                                emit(CheckoutEffect.Points.SwitchFail)
                                return@flow
                            }
                            // These side effects run only after the server accepted the points,
                            // because a failed call returns before reaching them.
                            applyPointsDataSource.setShown(true)
                            cartAnalytics.applyLoyaltyPoints(pointsValue)
                            loadSummary(state, health)
                        }

                        false -> {
                            // Cancel applied loyalty points
                            emit(CheckoutEffect.Analytics.ViewCouponPressed(false))
                            // Cancellation sends no amount; only the health info goes to the
                            // server.
                            val clearPointsResponse = cartCheckoutRepository.loyaltyPointsToOrderCancel(health)
                            if (clearPointsResponse is NetworkResult.Error) {
                                emit(CheckoutEffect.SnackBar.ErrorBaseNetwork(true, clearPointsResponse.error))
                                emit(CheckoutEffect.Points.SwitchFail)
                                return@flow
                            }
                            applyPointsDataSource.setShown(false)
                            loadSummary(state, health)
                        }

                        null -> Unit
                    }
                } catch (throwable: Throwable) {
                    // Anything thrown inside the try lands here, including the checkNotNull
                    // failures in loadSummary. It is logged with screen context built from the
                    // snapshot and becomes an error snackbar plus SwitchFail.
                    logger.logError(
                        throwable = throwable,
                        screen = Screens.CheckoutScreen(
                            receivingMethod = state.deliveryType.name,
                            cartId = state.cartId,
                            buyerId = cartCache.getCart()?.userId?.toString(),
                            source = toAnalyticsNaming(state.currentStep.toCheckoutStepSource())
                        ),
                        type = ErrorType.SNACK_BAR_ERROR,
                        owningTeam = ErrorOwningTeam.CH
                    )
                    emit(CheckoutEffect.SnackBar.Error(true, throwable))
                    emit(CheckoutEffect.Points.SwitchFail)
                }
            }
        }

    /**
     * Declared as an extension on the flow collector so it can emit into the same flow as invoke.
     * It reloads the checkout cart after the points change.
     */
    private suspend fun FlowCollector<CheckoutEffect>.loadSummary(
        state: CheckoutState,
        health: HealthInfo,
    ) {
        // On a lookup error only a log entry is written, and only when a throwable is attached. No
        // snackbar, SwitchSuccess or SwitchFail is emitted, so the switch ends silently.
        when (
            val result = cartLookupRepository.cartLookup(
                healthInfo = health,
                cartPageView = CartPageView.CHECKOUT
            )
        ) {
            is NetworkResult.Error -> result.originalThrowable?.let { throwable ->
                logger.logError(
                    throwable = throwable,
                    screen = Screens.CheckoutScreen(
                        receivingMethod = state.deliveryType.name,
                        cartId = state.cartId,
                        buyerId = cartCache.getCart()?.userId?.toString(),
                        source = toAnalyticsNaming(state.currentStep.toCheckoutStepSource())
                    ),
                    type = ErrorType.SNACK_BAR_ERROR,
                    owningTeam = ErrorOwningTeam.CH
                )
            }

            is NetworkResult.Success -> {
                val lookup = result.data
                // A missing cart or delivery interval throws IllegalStateException, which the
                // caller's catch turns into the error effects.
                val cart = checkNotNull(lookup.cart, { "Empty Cart" })
                // A cart notice effect, when the conversion yields one, goes out before the
                // success and summary effects.
                cart.cartNotices.toCheckoutCartNoticeEffect(null)?.let { emit(it) }
                val response = CheckoutResponseToEffectAdapter.getSummary(
                    cart,
                    checkNotNull(state.deliveryIntervalsState.interval, { "Empty delivery interval" }),
                    cart.deliveryStoreId,
                    cart.deliveryStoreAlias
                )
                // SwitchSuccess is emitted before the rebuilt summary effect, so collectors
                // receive the success first and then the new summary.
                emit(CheckoutEffect.Points.SwitchSuccess)
                emit(response)
            }
        }
    }
}
