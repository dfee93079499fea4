/*
 * Hands DoubleCheckContainer a factory that builds a Dagger-generated CouponsApi from given
 * CouponsDependencies.
 */
package com.torletor.platform.coupons.di

import com.lansatec.feature.api.DoubleCheckContainer
import com.torletor.platform.coupons.CouponsApi

object CouponsContainer : DoubleCheckContainer<CouponsApi, CouponsDependencies>({ deps ->
    DaggerCouponsComponent.builder().couponsDependencies(deps).build()
})
