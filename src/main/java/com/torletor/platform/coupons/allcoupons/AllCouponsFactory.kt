/*
 * Adapts the component factory to ViewModelProvider.Factory. Each create call builds a fresh
 * subcomponent from the stored arguments and returns its provided view model, whatever class was
 * requested.
 */
package com.torletor.platform.coupons.allcoupons

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class AllCouponsFactory(
    private val factory: AllCouponsComponent.Factory,
    private val args: AllCouponsScreenArguments
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        factory.create(args).providesViewModelProvider.get() as T
}
