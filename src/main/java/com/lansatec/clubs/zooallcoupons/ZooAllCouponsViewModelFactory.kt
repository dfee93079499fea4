/*
 * Builds the view model by creating a component from the screen arguments on each create call.
 * modelClass is never consulted, and the provided instance is cast to whatever type was requested.
 */
package com.lansatec.clubs.zooallcoupons

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lansatec.clubs.zooallcoupons.ZooAllCouponsComponent.Factory

class ZooAllCouponsViewModelFactory(
    private val componentFactory: Factory,
    private val arguments: ZooAllCouponsArguments,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return componentFactory.create(arguments).provideViewModelProvider.get() as T
    }
}
