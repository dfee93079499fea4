/*
 * Turns loaded cart data, loyalty points responses and errors into checkout effects through
 * stateless companion functions. A separate extension recognises the server error raised when an
 * interval reservation fails. The class body itself holds only health info, which is computed once
 * for each new adapter instance.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.lansatec.core.error.errors.BaseError
import com.lansatec.core.error.errors.BaseNetworkError
import com.lansatec.core.error.errors.ServerException
import com.torletor.platform.cart.android.dto.LoyaltyPointsResponseDto
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.entity.Cart
import com.torletor.platform.cart.entity.DeliveryInterval
import com.torletor.platform.health.generateHealthInfo

import java.math.BigDecimal

class CheckoutResponseToEffectAdapter {
    /**
     * Computed once at construction; none of the companion functions read it.
     */
    val healthInfo = generateHealthInfo()

    companion object {

        // BaseError is checked before Throwable, so a reason matching both becomes a base-error
        // effect. Any other type throws IllegalStateException instead of producing an effect.
        fun getFullScreenError(reason: Any): CheckoutEffect = when (reason) {
            is BaseError -> CheckoutEffect.FullScreenBaseError(reason)
            is Throwable -> CheckoutEffect.FullScreenError(reason)
            else -> error("Unsupported error type: ${reason::class}")
        }

        fun getSummary(
            cart: Cart,
            interval: DeliveryInterval,
            deliveryTitle: String?,
            deliveryHint: String?
        ): CheckoutEffect.LoadResult.Cart {
            // This value comes from cart.saving. It is passed as the goods sum and also added into
            // savingValue.
            val goodsSumFromItems = cart.saving
            val positionsCount = cart.positionsCount
            val sum = cart.baseTotalCost
            val deliveryPrice = cart.delivery.price
            val assemblyPrice = cart.delivery.assemblyPrice
            val isIncreasedDemand = interval.isIncreasedDemand
            val discountValue = cart.discountValue
            // Missing points count as zero, so the savingValue sum below always has a value to
            // add.
            val pointsValue = cart.pointsValue ?: BigDecimal.ZERO
            val chips = cart.chips?.toBigDecimal()
            // Cart cost plus delivery price plus assembly price, where a missing assembly price
            // adds nothing. For example, 1000 + 150 + null gives 1150.
            val totalPrice = cart.totalCost.add(cart.delivery.price).add(assemblyPrice ?: BigDecimal.ZERO)
            // Item saving plus discount plus points. For example, 50 + 30 + 20 gives 100.
            val savingValue = goodsSumFromItems.add(discountValue).add(pointsValue)
            val cartId = cart.id
            val totalWithDiscount = cart.goodsPriceWithDiscount
            val isAdultsOnly = cart.hasAdultAndAllowedOnlineItems

            val isIdVerificationRequired = cart.isIdVerificationRequired
            // The arguments are positional, so their order must follow the constructor of
            // LoadResult.Cart. A null assembly price is passed as zero, while the delivery price
            // is passed unchanged.
            return CheckoutEffect.LoadResult.Cart(
                positionsCount,
                sum,
                assemblyPrice ?: BigDecimal.ZERO,
                deliveryPrice,
                isIncreasedDemand,
                discountValue,
                pointsValue,
                chips,
                goodsSumFromItems,
                totalPrice,
                savingValue,
                cartId,
                totalWithDiscount,
                isAdultsOnly,
                isIdVerificationRequired,
                deliveryTitle,
                deliveryHint
            )
        }

        internal fun getPointsLoadResult(
            loyaltyPointsDto: LoyaltyPointsResponseDto?,
            isPointsShown: Boolean,
            isDeltaShown: Boolean,
            isPercentShown: Boolean,
        ): CheckoutEffect.LoadResult.Points? {
            // A missing response or a missing appliablePoints both yield null, so no points result
            // is produced in either case.
            if (loyaltyPointsDto == null) return null

            val appliablePoints = loyaltyPointsDto.appliablePoints ?: return null
            return CheckoutEffect.LoadResult.Points(
                appliablePoints = appliablePoints,
                appliablePercent = loyaltyPointsDto.appliablePercent,
                isPointsShown = isPointsShown,
                isPercentShown = isPercentShown,
                deltaMinimalCost = loyaltyPointsDto.deltaMinimalCost,
                isUsePointAccess = loyaltyPointsDto.isUsePointAccess,
                isDeltaShown = isDeltaShown,
            )
        }

    }

}

/**
 * Returns true only for a ServerException whose error className equals this value, ignoring case.
 * Any other error type, or a null error or className, gives false.
 */
internal fun BaseNetworkError.isErrorInterval(): Boolean =
    (this as? ServerException)
        ?.error
        ?.className
        ?.equals(
            other = "interval_exception_ReserveFailed",
            ignoreCase = true
        ) ?: false
