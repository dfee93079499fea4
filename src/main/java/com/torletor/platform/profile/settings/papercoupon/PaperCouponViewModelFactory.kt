/*
 * Gives ViewModelProvider the paper-coupon ViewModel by building a new component and returning its
 * provided instance, ignoring modelClass and casting unchecked.
 */
package com.torletor.platform.profile.settings.papercoupon

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torletor.platform.profile.paperCoupon.PaperCouponComponent

class PaperCouponViewModelFactory(
    private val factory: PaperCouponComponent.Factory
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return factory.create().providesViewModelProvider.get() as T
    }
}
