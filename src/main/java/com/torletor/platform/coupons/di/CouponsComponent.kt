/*
 * Declares a Dagger component with no modules, exposing CouponsApi and fed by CouponsDependencies.
 */
package com.torletor.platform.coupons.di

import com.torletor.platform.coupons.CouponsApi
import dagger.Component

@Component(dependencies = [CouponsDependencies::class])
abstract class CouponsComponent : CouponsApi
