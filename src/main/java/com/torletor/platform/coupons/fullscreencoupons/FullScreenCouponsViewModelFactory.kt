/*
 * Builds a component from the screen arguments and returns the ViewModel from its provider, cast
 * to the requested type whatever modelClass is.
 */
package com.torletor.platform.coupons.fullscreencoupons

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class FullScreenCouponsViewModelFactory(
    private val arguments: FullScreenCouponsArguments,
    private val factory: FullScreenCouponsComponent.Factory
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        factory.create(arguments).providesViewModelProvider.get() as T
}
