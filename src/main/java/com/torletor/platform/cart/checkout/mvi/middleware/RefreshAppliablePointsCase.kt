/*
 * Works out whether loyalty points can be spent on a cart at checkout and turns the backend's
 * answer into a checkout effect. It first stores whether the cart carries points. It then asks the
 * backend for applicable points only when points are available and the brand supports them. The
 * response is mapped with flags taken from toggles and the delivery type. A failed request is
 * logged, and like the unsupported case it yields null, so the caller gets no effect.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.log.ErrorOwningTeam
import com.lansatec.core.log.ErrorType
import com.lansatec.core.log.LentaLogger
import com.lansatec.core.log.Screens
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.datasrouce.LoyaltyRepository
import com.torletor.platform.cart.entity.Cart
import com.torletor.platform.health.generateHealthInfo
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.receivemethod.datasource.ApplyPointsDataSource
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import com.torletor.platform.toggle.TogglesRepository
import java.math.BigDecimal

class RefreshAppliablePointsCase(
    private val cartCheckoutRepository: CartCheckoutRepository,
    private val loyaltyRepository: LoyaltyRepository,
    private val applyPointsDataSource: ApplyPointsDataSource,
    private val brandConfigProvider: BrandConfigProvider,
    private val addressesService: AddressesService,
    private val togglesRepository: TogglesRepository,
    private val adapter: CheckoutResponseToEffectAdapter,
    private val logger: LentaLogger,
) {
    suspend operator fun invoke(cart: Cart, screen: Screens.CheckoutScreen): CheckoutEffect? {
        // A null points value counts as zero, so the flag is true only for a strictly positive
        // value: null or 0 gives false, and 150 gives true.
        val shouldBeShown = (cart.pointsValue ?: BigDecimal.ZERO) > BigDecimal.ZERO
        // This is stored before the availability check, so it is updated even when null is
        // returned. It is read back below for isPointsShown.
        applyPointsDataSource.setShown(shouldBeShown)
        val pointsSpendEnabled = loyaltyRepository.isLoyaltyPointsAvailable()
        // Both the loyalty availability and the brand's cart configuration must allow points;
        // otherwise no request is made.
        return if (pointsSpendEnabled && brandConfigProvider.cart().supportsLoyaltyPoints) {
            val healthInfo = generateHealthInfo()
            val applicablePoints = cartCheckoutRepository.loyaltyGetApplicablePoints(healthInfo = healthInfo)
            when (applicablePoints) {
                is NetworkResult.Success -> {
                    // isPercentShown is true only when the toggle returns exactly true, so a null
                    // toggle counts as off.
                    CheckoutResponseToEffectAdapter.getPointsLoadResult(
                        loyaltyPointsDto = applicablePoints.data,
                        isPercentShown = togglesRepository.limitPointsToApplyExperimentEnabled() == true,
                        // Points are never shown for pickup or in-shop delivery
                        isPointsShown = !addressesService.currentDeliveryType().isPickupOrShop() && applyPointsDataSource.shown == true,
                        isDeltaShown = togglesRepository.expPromoAndBonus(),
                    )
                }

                is NetworkResult.Error -> {
                    // This assumes the error is a BaseNetworkError; a different error type would
                    // make the cast throw.
                    logger.logError(
                        responseError = applicablePoints.error as BaseNetworkError,
                        responseScreen = screen,
                        responseType = ErrorType.NULL,
                        owningTeam = ErrorOwningTeam.CH,
                    )
                    // No effect is produced on failure, so the checkout state keeps whatever
                    // points data it already had.
                    null
                }
            }
        } else {
            null
        }
    }
}
