/*
 * Turns each points-refresh action into loyalty-points effects for the checkout screen. The class
 * is itself a function from the action and state flows to a flow of effects, so it plugs into the
 * checkout MVI pipeline as middleware. For each refresh, loadPoints gathers logging context from
 * the first state, the cart cache, the cached user and the delivery type. It then passes two
 * availability gates and requests applicable points. A success is mapped through
 * CheckoutResponseToEffectAdapter.getPointsLoadResult into a load result, a zero-points snackbar
 * or a failure, and a network error is logged and reported as a failure.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.ErrorType
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.log.Screens
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.analytics.toAnalyticsNaming
import com.torletor.platform.cart.analytics.toCheckoutStepSource
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.android.dto.LoyaltyPointsResponseDto
import com.torletor.platform.cart.android.error.LoadPointsException
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.cart.datasrouce.LoyaltyRepository
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.receivemethod.datasource.ApplyPointsDataSource
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.CachedUserRepository
import java.math.BigDecimal
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class GetLoyaltyPointsMiddleware(
    private val cartCheckoutRepository: CartCheckoutRepository,
    adapter: CheckoutResponseToEffectAdapter,
    private val loyaltyRepository: LoyaltyRepository,
    private val togglesRepository: TogglesRepository,
    private val applyPointsDataSource: ApplyPointsDataSource,
    private val brandConfigProvider: BrandConfigProvider,
    private val logger: LentaLogger,
    private val cartCache: CartCache,
    private val addressesService: AddressesService,
    private val cachedUserRepository: CachedUserRepository,
) : (Flow<CheckoutEffect>, Flow<CheckoutState>) -> Flow<CheckoutEffect> {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(
        actions: Flow<CheckoutEffect>,
        states: Flow<CheckoutState>,
    ): Flow<CheckoutEffect> {
        // flatMapLatest cancels a loadPoints call still running when a newer Refresh arrives, so
        // only the latest request's effects reach the pipeline.
        return actions.filterIsInstance<CheckoutEffect.Points.Refresh>()
            .flatMapLatest {
                // The flow builder hands its own collector to loadPoints, which may emit zero, one
                // or two effects per refresh.
                flow { loadPoints(states, this) }
            }
    }

    private suspend fun loadPoints(
        states: Flow<CheckoutState>,
        collector: FlowCollector<CheckoutEffect>,
    ) {
        // Everything gathered here up to currentScreen is used only for the error log, yet it is
        // computed before the gates, even when a gate returns early.
        val healthInfo = generateHealthInfo()
        // first() takes the current state snapshot and suspends until the state flow has emitted
        // one.
        val state = states.first()
        val cart = cartCache.getCart()
        val cartId = cart?.id
        val user = cachedUserRepository.user()
        val userCard = user?.cardNumber.orEmpty()
        val selectedDeliveryMethod = addressesService.currentDeliveryType().name
        val currentScreen = toAnalyticsNaming(state.currentStep.toCheckoutStepSource())

        // Both gates return without emitting, so a refresh then produces no effect at all and the
        // screen keeps its previous points state.
        if (!loyaltyRepository.isLoyaltyPointsAvailable()) return
        val cartConfig = brandConfigProvider.cart()
        if (!cartConfig.supportsLoyaltyPoints) return

        when (val result = cartCheckoutRepository.loyaltyGetApplicablePoints(healthInfo = healthInfo)) {
            is NetworkResult.Success -> {
                val response: LoyaltyPointsResponseDto = result.data
                val isLimitPointsToApplyExperimentEnabled = togglesRepository.limitPointsToApplyExperimentEnabled()
                val isExpPromoAndBonus = togglesRepository.expPromoAndBonus()
                // The comparison with true makes a null shown flag count as not shown; the percent
                // flag below is compared the same way.
                val shownApplyPoint = applyPointsDataSource.shown == true

                val pointsLoadResult = CheckoutResponseToEffectAdapter.getPointsLoadResult(
                    loyaltyPointsDto = response,
                    isPointsShown = shownApplyPoint,
                    isDeltaShown = isExpPromoAndBonus,
                    isPercentShown = isLimitPointsToApplyExperimentEnabled == true,
                )
                // With a null mapping the result is LoadFail. compareTo is used because
                // BigDecimal.equals also compares scale: 0.00 equals ZERO is false, but 0.00
                // compareTo ZERO is 0, so both become the snackbar. Null appliablePoints keeps the
                // load result.
                var maxApplicablePointsEffect: CheckoutEffect
                if (pointsLoadResult == null) {
                    maxApplicablePointsEffect = CheckoutEffect.Points.LoadFail(
                        LoadPointsException()
                    )
                } else {
                    maxApplicablePointsEffect = pointsLoadResult
                    if (pointsLoadResult.appliablePoints?.compareTo(BigDecimal.ZERO) == 0) {
                        maxApplicablePointsEffect = CheckoutEffect.SnackBar.LoyaltyPointsZero
                    }
                }

                // With zero applicable points the load result is still published before the snackbar effect.
                if (maxApplicablePointsEffect is CheckoutEffect.SnackBar.LoyaltyPointsZero) {
                    // The load result is rebuilt with the same inputs because the variable now
                    // holds the snackbar. A null mapping emits nothing here.
                    CheckoutResponseToEffectAdapter.getPointsLoadResult(
                        loyaltyPointsDto = response,
                        isPointsShown = shownApplyPoint,
                        isDeltaShown = isExpPromoAndBonus,
                        isPercentShown = isLimitPointsToApplyExperimentEnabled == true,
                    )?.let { collector.emit(it) }
                }

                // This emits exactly one of LoadFail, the load result, or the zero-points
                // snackbar.
                collector.emit(maxApplicablePointsEffect)
            }
            is NetworkResult.Error -> {
                // The error is logged as a snack bar error, tagged with the delivery method, cart
                // id, card number and step name gathered at the start.
                logger.logError(
                    result.error as BaseNetworkError,
                    Screens.CheckoutScreen(
                        receivingMethod = selectedDeliveryMethod,
                        cartId = cartId,
                        buyerId = userCard,
                        source = currentScreen,
                    ),
                    ErrorType.SNACK_BAR_ERROR,
                    owningTeam = ErrorOwningTeam.CH,
                )

                // This emits the same effect as a failed mapping, so downstream code handles both
                // failures the same way.
                collector.emit(CheckoutEffect.Points.LoadFail(LoadPointsException()))
            }
        }
    }
}
