/*
 * Turns a stream of effects into a stream of result effects for activating receipt coupons. Each
 * effect that passes the adapter's filter reads the current state, and the adapter picks a coupon
 * and its index from it. The repository then activates that coupon. The adapter builds every
 * emitted effect: coupon not found, activation success, or error.
 */
package com.torletor.platform.coupons.activation

import com.lansatec.core.error.errors.ApiErrorNew
import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.coupons.middleware.ActivateReceiptCouponMiddlewareAdapter
import com.torletor.platform.coupons.repository.ReceiptCouponActivationRepository
import com.torletor.platform.entity.coupons.CouponWrappers
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Implements a function type over the effect and state flows, so an instance is invoked directly
 * as the middleware.
 */
class ActivateReceiptCouponMiddleware<State: Any, Effect : Any>(
    private val adapter: ActivateReceiptCouponMiddlewareAdapter<State, Effect>,
    private val activationRepository: ReceiptCouponActivationRepository
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {
    private suspend fun activateCoupon(coupon: CouponWrappers.Receipt, couponIndex: Int): Effect {
        return when (val result = activationRepository.activate(coupon)) {
            is NetworkResult.Success -> {
                val isActivationSuccessful = result.data
                // Any value other than true goes to the error branch.
                when (isActivationSuccessful) {
                    true -> adapter.successCase(coupon, couponIndex)
                    else -> {
                        // The request succeeded but the coupon was not activated: report a generic error
                        val apiError = ApiErrorNew(
                            code = "9999"
                        )
                        adapter.errorCase(coupon, couponIndex, apiError)
                    }
                }
            }
            is NetworkResult.Error -> {
                adapter.errorCase(coupon, couponIndex, result.error as BaseNetworkError)
            }
        }
    }

    override fun invoke(effect: Flow<Effect>, state: Flow<State>): Flow<Effect> {
        return effect.filter {
            adapter.getEffectFilter(it)
        }.map { effectData ->
            val stateData = state.first()
            val coupon = adapter.getCoupon(stateData, effectData)
            if (coupon != null) {
                val couponIndex = adapter.getCouponIndex(effectData)
                // Only the effect returned by activateCoupon is emitted, so this call's result is
                // not passed downstream.
                adapter.couponFoundCase(coupon, couponIndex)
                activateCoupon(coupon, couponIndex)
            } else adapter.couponNotFoundCase()
        }
    }

}
